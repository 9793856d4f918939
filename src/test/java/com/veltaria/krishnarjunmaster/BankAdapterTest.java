/*
 * Checks two helpers without starting the app. A BankAdapter over two BankBean entries must show
 * "HDFC Bank" in the closed view at position 1 and "State Bank of India" in the dropdown row at
 * position 0. Apputils.arrayToString must join strings with commas, skipping nulls and empty
 * strings.
 */
package com.veltaria.krishnarjunmaster;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BankAdapterTest {

    @Test
    public void showsBankNamesInSpinnerAndDropDown() {
        List<BankBean> banks = new ArrayList<BankBean>();
        for (String name : new String[]{"State Bank of India", "HDFC Bank"}) {
            BankBean b = new BankBean();
            b.setBankName(name);
            banks.add(b);
        }
        BankAdapter adapter = new BankAdapter(RuntimeEnvironment.getApplication(), R.layout.spinner, banks);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("HDFC Bank", ((TextView) adapter.getView(1, null, parent)).getText().toString());
        // The dropdown row is a layout, so the name is found by spinnerTargetttl inside it.
        TextView row = (TextView) adapter.getDropDownView(0, null, parent).findViewById(R.id.spinnerTargetttl);
        assertEquals("State Bank of India", row.getText().toString());
    }

    @Test
    public void arrayToStringJoinsNonEmptyStrings() {
        // The empty string and the null between the letters add no comma: "a,b,c".
        assertEquals("a,b,c", Apputils.arrayToString(new String[]{"a", "", "b", null, "c"}));
        // A leading null and a trailing empty string leave no stray comma.
        assertEquals("b", Apputils.arrayToString(new String[]{null, "b", ""}));
        // An empty array gives an empty string, not null.
        assertEquals("", Apputils.arrayToString(new String[0]));
    }
}
