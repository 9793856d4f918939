/*
 * Registers a sender through the app, then fills the add-beneficiary form against the harness's
 * local server. One test checks the spinner placeholder, the IFSC row hiding or showing with the
 * bank, the IFSC details dialog, and the single list row after an OTP-confirmed add. The other
 * checks that submitting with no bank is refused, and that a wrong OTP leaves the server with no
 * beneficiary for the sender.
 */
package com.veltaria.krishnarjunmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddBeneficiaryTest extends AppHarness {

    @Before
    public void registerAndOpenAddBeneficiary() {
        launch();
        SenderRegistrationTest.register(this);
        // Ready once the spinner exists and holds five entries: "Select" at position 0 and four
        // banks after it.
        waitFor(() -> view(R.id.spinbank) != null && ((Spinner) view(R.id.spinbank)).getCount() == 5);
    }

    /** Picks HDFC Bank (IFSC needed), fills the form and submits it: the OTP dialog opens. */
    private void submitHdfcBeneficiary() {
        select(R.id.spinbank, 2);
        type(R.id.dmtedtaccname, "Meena Shah");
        type(R.id.dmtedtaccno, "50100012345678");
        type(R.id.dmtedtifsc, "HDFC0000123");
        tap(R.id.dmtbtnsubmitadd);
        assertEquals("Add beneficiary: OTP sent. Enter the OTP sent to " + SENDER + ".", toast());
    }

    @Test
    public void addsBeneficiaryWithIfscAndOtp() {
        Spinner banks = view(R.id.spinbank);
        assertEquals("Select", ((BankBeanGo) banks.getAdapter().getItem(0)).getBank_name());
        select(R.id.spinbank, 1);
        // Position 1 is a bank with no IFSC row and position 2 one with it. linlayifsc follows the
        // selection alone.
        assertEquals(View.GONE, view(R.id.linlayifsc).getVisibility());
        select(R.id.spinbank, 2);
        assertEquals(View.VISIBLE, view(R.id.linlayifsc).getVisibility());

        // The IFSC check runs before submit, and its dialog must be closed with OK before the form
        // can be used again.
        type(R.id.dmtedtifsc, "HDFC0000123");
        tap(R.id.dmtbtnverify);
        assertTrue(dialogText(R.id.textViewmsg1).contains("BankName : HDFC Bank\nIfsc Code : HDFC0000123\nBranch Name : Ashram Road"));
        tapInDialog(R.id.BTN_OK1);

        submitHdfcBeneficiary();
        // The OTP comes from the server's record for this sender, so no code is hard-wired.
        typeInDialog(R.id.edtotp, server.lastOtp(SENDER));
        tapInDialog(R.id.btnotpsend);
        assertEquals("Beneficiary Meena Shah added.", toast());
        waitFor(() -> view(R.id.lvbenilist) != null && rows(R.id.lvbenilist) == 1);
        String row = ((TextView) row(R.id.lvbenilist, 0).findViewById(R.id.spinnerTarget1)).getText().toString();
        // The row text joins verified state, name, account and IFSC with line breaks, and
        // "Varified" is the exact label the app shows.
        assertEquals("Varified: No\nName: Meena Shah\nAcc No: 50100012345678\nIFSC Code: HDFC0000123", row);
    }

    @Test
    public void noBankOrWrongOtpAddsNothing() throws Exception {
        // With the spinner still on the placeholder, submitting gives the bank toast.
        tap(R.id.dmtbtnsubmitadd);
        assertEquals("Invalid Bank.", toast());

        submitHdfcBeneficiary();
        typeInDialog(R.id.edtotp, wrongOtp());
        tapInDialog(R.id.btnotpsend);
        assertEquals("Invalid Information.", toast());
        // Asks the server directly. Its ValidateCustomer reply nests the list under
        // data.data.beneficiary, which must be empty after the wrong OTP.
        assertEquals(0, standIn("ValidateCustomer", "MobileNumber=" + SENDER)
                .getJSONObject("data").getJSONObject("data").getJSONArray("beneficiary").length());
    }
}
