/*
 * Opens the DTH booking screen from the menu and checks its form. One test expects the provider
 * list to arrive after the screen shows, with three entries and Tata Play at position 1. A valid
 * booking must then answer with an Info dialog holding a numbered reference. The other test breaks
 * one field at a time, mobile, name, then address, and expects each to give its own toast.
 */
package com.veltaria.krishnarjunmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DthBookingTest extends AppHarness {

    @Before
    public void openDthBooking() {
        launch();
        shadowOf(activity).clickMenuItem(R.string.menu_dth_booking);
        // clickMenuItem only queues the replace. Running pending transactions now puts the
        // screen's views in place for view() to find.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void providersLoadAndValidFormBooks() {
        Spinner providers = view(R.id.spindthprovider);
        // Right after opening the adapter is still null, because it is set only when loading
        // finishes.
        assertNull("the providers load off the main thread", providers.getAdapter());
        waitFor(() -> providers.getAdapter() != null);
        assertEquals(3, providers.getAdapter().getCount());
        assertEquals("Tata Play", ((DthPayBean) providers.getAdapter().getItem(1)).getDpname());
        select(R.id.spindthprovider, 1);
        type(R.id.edtdthmob, "9123456780");
        type(R.id.edtdthname, "Asha");
        type(R.id.edtdthaddress, "12 Lake View");
        tap(R.id.BTN_DTHreq);
        assertEquals("Info", dialogText(R.id.textViewtitle1));
        String reply = dialogText(R.id.textViewmsg1);
        // The reference number changes between runs, so the text is matched with a pattern: DTH
        // followed by digits.
        assertTrue(reply, reply.matches("DTH booking accepted\\. Ref DTH\\d+: Tata Play for Asha \\(9123456780\\)\\."));
    }

    @Test
    public void badFieldsGiveTheirToasts() {
        waitFor(() -> ((Spinner) view(R.id.spindthprovider)).getAdapter() != null);
        // Nine digits, one short of the ten-digit number used for the valid booking, are rejected.
        type(R.id.edtdthmob, "912345678");
        type(R.id.edtdthname, "Asha");
        type(R.id.edtdthaddress, "12 Lake View");
        tap(R.id.BTN_DTHreq);
        assertEquals("Invalid Mobile No.", toast());
        type(R.id.edtdthmob, "9123456780");
        // The mobile is fixed first, so only the one-letter name can fail. The same holds for the
        // address below.
        type(R.id.edtdthname, "A");
        tap(R.id.BTN_DTHreq);
        assertEquals("Invalid Name.", toast());
        type(R.id.edtdthname, "Asha");
        type(R.id.edtdthaddress, "12");
        tap(R.id.BTN_DTHreq);
        assertEquals("Invalid Address.", toast());
    }
}
