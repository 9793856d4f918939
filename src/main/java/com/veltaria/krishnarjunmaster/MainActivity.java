/*
 * Loads the main layout and keeps static references to the activity and to one add-beneficiary and
 * one beneficiary-list fragment. On a fresh start it shows the list. Three action-bar items, each
 * using its string resource as id, replace content_frame with a new money-transfer,
 * sender-registration or DTH-booking fragment. Every switch is a replace, so content_frame holds
 * one screen at a time.
 */
package com.veltaria.krishnarjunmaster;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Hosts the retailer's screens in content_frame; the action-bar menu switches between them.
 */
public class MainActivity extends SherlockFragmentActivity {

    /**
     * These statics are reassigned on every onCreate. fragmentdmtaddbenfgo is created but never
     * placed by this class.
     */
    public static Context contMain;
    public static FragmentDMTAddBenificeryGo fragmentdmtaddbenfgo;
    public static FragmentDMTBenifiListGo fragmentdmtbenflistgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        contMain = this;
        fragmentdmtaddbenfgo = new FragmentDMTAddBenificeryGo();
        fragmentdmtbenflistgo = new FragmentDMTBenifiListGo();
        // Only on a fresh start: after recreation the fragment manager restores the previous
        // screen, and a replace here would discard it.
        if (savedInstanceState == null) {
            showScreen(fragmentdmtbenflistgo);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id and title are the same string resource, which lets onOptionsItemSelected switch on
        // R.string values.
        menu.add(0, R.string.menu_money_transfer, 0, R.string.menu_money_transfer);
        menu.add(0, R.string.menu_register_sender, 0, R.string.menu_register_sender);
        menu.add(0, R.string.menu_dth_booking, 0, R.string.menu_dth_booking);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.string.menu_money_transfer:
                // A new fragment each time, not the static one, so picking it again reloads the
                // screen. BeneficiaryListTest uses this to read the balance after a charge.
                showScreen(new FragmentDMTBenifiListGo());
                return true;
            case R.string.menu_register_sender:
                showScreen(new FragmentDMTRegistrationGo());
                return true;
            case R.string.menu_dth_booking:
                showScreen(new FragmentDTHBook());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showScreen(Fragment screen) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, screen).commit();
    }
}
