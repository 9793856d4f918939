/*
 * Starts from a sender registered at the server with one beneficiary, Anil, and opens the app on
 * the beneficiary list. The tests check the limit and balance texts, the row format and the three
 * tabs, and adding through bank search, IFSC check and OTP. They also check that an unknown IFSC
 * and a wrong OTP add nothing, that verifying an account charges the retailer, and that deleting
 * needs a confirm dialog and an OTP. fillAddTab serves both add tests and leaves the form filled
 * but unsubmitted.
 */
package com.veltaria.krishnarjunmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeneficiaryListTest extends AppHarness {

    @Before
    public void senderWithBeneficiary() throws Exception {
        // Set up at the server before launch, so the first screen already loads the beneficiary.
        // addBeneficiaryAtStandIn confirms it with the OTP the server recorded.
        registerSenderAtStandIn();
        addBeneficiaryAtStandIn("Anil", "30012345678");
        launch();
    }

    private String rowText(int i) {
        return ((TextView) row(R.id.lvbenilist, i).findViewById(R.id.spinnerTarget1)).getText().toString();
    }

    /** Opens the add tab, picks a bank with the search dialog and fills the form. */
    private void fillAddTab(String search, String ifsc) {
        // Five spinner entries mean the bank list has loaded, so the search has banks to look
        // through.
        waitFor(() -> ((Spinner) view(R.id.spinbank)).getCount() == 5);
        tap(R.id.linlayhrzstvbb);
        tap(R.id.imagesearchspinnergo);
        typeInDialog(R.id.EditText01, search);
        ListView found = (ListView) dialog().findViewById(R.id.ListView01);
        // The tests type "punj" in one case and "PUNJAB" in another and both expect Punjab
        // National Bank as the single match, so the search must ignore case.
        waitFor(() -> found.getAdapter().getCount() == 1);
        View pick = found.getAdapter().getView(0, null, found);
        assertEquals("Punjab National Bank", ((TextView) pick).getText().toString());
        pick.performClick();
        idle();
        // Picking from the search moves the spinner to position 4 and shows the IFSC row, so this
        // bank needs an IFSC.
        assertEquals(4, ((Spinner) view(R.id.spinbank)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, view(R.id.linlayifsc).getVisibility());
        type(R.id.dmtedtifscbb, ifsc);
        type(R.id.dmtedtaccnamebb, "Kiran Rao");
        type(R.id.dmtedtaccnobb, "1234567890");
    }

    @Test
    public void showsLimitBalanceBeneficiariesAndSwitchesTabs() {
        // The retailer starts at 50000, shown with two decimals as 50000.00. The limit also
        // carries two decimals.
        assertEquals("Limit : Rs.25000.00\nDMR Verification Charges = Rs.0.0", text(R.id.textlimitshow));
        assertEquals("50000.00", text(R.id.textuserbalance));
        assertEquals(1, rows(R.id.lvbenilist));
        // Anil was added with an empty IFSC, so nothing follows the IFSC label.
        assertEquals("Varified: No\nName: Anil\nAcc No: 30012345678\nIFSC Code: ", rowText(0));

        // Each tab header shows its own panel and hides the one shown before: add, then
        // transactions, then back to the list.
        tap(R.id.linlayhrzstvbb);
        assertEquals(View.VISIBLE, view(R.id.scrollViewaddbene).getVisibility());
        assertEquals(View.GONE, view(R.id.lvbenilist).getVisibility());
        tap(R.id.linlayhrztrbb);
        assertEquals(View.VISIBLE, view(R.id.lvtranslist).getVisibility());
        assertEquals(View.GONE, view(R.id.scrollViewaddbene).getVisibility());
        tap(R.id.linlayhrzrechargebb);
        assertEquals(View.VISIBLE, view(R.id.lvbenilist).getVisibility());
        assertEquals(View.GONE, view(R.id.lvtranslist).getVisibility());
    }

    @Test
    public void addTabSearchesBankVerifiesIfscAndAdds() {
        fillAddTab("punj", "PUNB0456700");
        tap(R.id.dmtbtnverify);
        assertTrue(dialogText(R.id.textViewmsg1).contains("Branch Name : Connaught Place"));
        tapInDialog(R.id.BTN_OK1);
        tap(R.id.dmtbtnsubmitaddbb);
        typeInDialog(R.id.edtotp, server.lastOtp(SENDER));
        tapInDialog(R.id.btnotpsend);
        assertEquals("Beneficiary Kiran Rao added.", toast());
        assertEquals(View.VISIBLE, view(R.id.lvbenilist).getVisibility());
        assertEquals(2, rows(R.id.lvbenilist));
        assertEquals("Varified: No\nName: Kiran Rao\nAcc No: 1234567890\nIFSC Code: PUNB0456700", rowText(1));
    }

    @Test
    public void unknownIfscAndWrongOtpAddNothing() {
        fillAddTab("PUNJAB", "PUNB0999999");
        tap(R.id.dmtbtnverify);
        // An IFSC the server does not know gives this toast instead of the details dialog, and the
        // form can still be submitted.
        assertEquals("Error to get response.", toast());
        tap(R.id.dmtbtnsubmitaddbb);
        typeInDialog(R.id.edtotp, wrongOtp());
        tapInDialog(R.id.btnotpsend);
        assertEquals("Invalid Information.", toast());
        // Still one row: neither failure added anything.
        assertEquals(1, rows(R.id.lvbenilist));
    }

    @Test
    public void verifiesAccountAndChargesTheRetailer() {
        View row = row(R.id.lvbenilist, 0);
        tap(row.findViewById(R.id.btnverifynew));
        // Verifying charges Rs.3.00, then the row reads Yes and its verify button is hidden.
        assertEquals("Account verified: Anil (30012345678). Rs.3.00 charged.", toast());
        assertTrue(rowText(0).startsWith("Varified: Yes\n"));
        assertEquals(View.GONE, row(R.id.lvbenilist, 0).findViewById(R.id.btnverifynew).getVisibility());
        // Reopening the screen through the menu loads the balance again: 50000.00 less 3.00 gives
        // 49997.00.
        menu(R.string.menu_money_transfer);
        assertEquals("49997.00", text(R.id.textuserbalance));
    }

    @Test
    public void deletesBeneficiaryAfterConfirmAndOtp() {
        // Delete asks first: OK in the confirm dialog sends the request, and the OTP dialog then
        // completes it.
        tap(row(R.id.lvbenilist, 0).findViewById(R.id.imagedeletebene));
        assertEquals("Delete!!!", dialogText(R.id.textViewtitle1));
        tapInDialog(R.id.BTN_OK1);
        typeInDialog(R.id.edtotp, server.lastOtp(SENDER));
        tapInDialog(R.id.btnotpsend);
        assertEquals("Beneficiary Anil deleted.", toast());
        assertEquals(0, rows(R.id.lvbenilist));
    }
}
