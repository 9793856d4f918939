package com.veltaria.krishnarjunmaster;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): runs the app against the stand-in server
 * and prints the texts that its first screen shows, top to bottom. -Duserid, -Dpassword and -Dvalimob
 * set the signed-in retailer and the sender.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppHarness {

    @Test
    public void start() {
        launch();
        System.out.println("---- " + activity.getTitle() + " ----");
        print(activity.findViewById(R.id.content_frame));
    }

    private void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.length() > 0 || t.getHint() != null) {
                System.out.println(t.length() > 0 ? t.getText() : "[" + t.getHint() + "]");
            }
        } else if (v instanceof AdapterView) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                print(a.getView(i, null, (ViewGroup) v));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
