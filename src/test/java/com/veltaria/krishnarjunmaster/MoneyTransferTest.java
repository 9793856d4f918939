package com.veltaria.krishnarjunmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest extends AppHarness {

    private String benId;

    @Before
    public void senderWithBeneficiary() throws Exception {
        registerSenderAtStandIn();
        addBeneficiaryAtStandIn("Anil", "30012345678");
        benId = standIn("ValidateCustomer", "MobileNumber=" + SENDER).getJSONObject("data").getJSONObject("data")
                .getJSONArray("beneficiary").getJSONObject(0).getString("beneficiary_id");
    }

    private JSONArray transactions() throws Exception {
        return standIn("TransactionList", "SenderMobileno=" + SENDER).getJSONArray("data");
    }

    private void transferAtStandIn(int amount) throws Exception {
        standIn("MoneyTransfer", "SenderMobileNo=" + SENDER + "&Amount=" + amount + "&RecipientId=" + benId + "&PinNumber=" + PIN);
    }

    private void openTransfer(String amount) {
        tap(row(R.id.lvbenilist, 0).findViewById(R.id.btntransfer));
        assertEquals("Name: Anil\nAcc No: 30012345678\nIFSC Code: ", dialogText(R.id.textbankdet));
        typeInDialog(R.id.dmtedtamnt, amount);
    }

    @Test
    public void checksChargesAndSendsTheAmountInPartsOfAtMost5000() throws Exception {
        launch();
        openTransfer("12000");
        tapInDialog(R.id.dmtbtntfrcheckcharges);
        assertEquals("DMR Charge for Rs.12000.00 = 120.00", dialogText(R.id.textViewmsg1));
        tapInDialog(R.id.BTN_OK1);

        dialog().findViewById(R.id.dmtbtntfrproceed).performClick();
        assertNull("the parts are sent off the main thread", dialog());
        waitLoaded();
        String summary = dialogText(R.id.textViewmsg1);
        assertTrue(summary, summary.startsWith("Transfer Total Amount = 12000\n"));
        assertTrue(summary, summary.contains("0). Transfer Amount = Rs.5000 [Transaction successful."));
        assertTrue(summary, summary.contains("1). Transfer Amount = Rs.5000 [Transaction successful."));
        assertTrue(summary, summary.contains("2). Transfer Amount = Rs.2000 [Transaction successful."));
        assertEquals(3, transactions().length());
        assertEquals("37880.00", text(R.id.textuserbalance));
        assertTrue(text(R.id.textlimitshow).startsWith("Limit : Rs.13000.00\n"));
    }

    @Test
    public void pinWithUrlCharactersSignsInAndTransfers() throws Exception {
        signInWithPin("4$3&1#");
        senderWithBeneficiary();
        launch();
        openTransfer("100");
        tapInDialog(R.id.dmtbtntfrproceed);
        String summary = dialogText(R.id.textViewmsg1);
        assertTrue(summary, summary.contains("0). Transfer Amount = Rs.100 [Transaction successful."));
        assertEquals(1, transactions().length());
    }

    @Test
    public void aPartWhoseRequestFailsIsReportedAsNoResponse() {
        launch();
        openTransfer("100");
        server.stop();
        tapInDialog(R.id.dmtbtntfrproceed);
        assertEquals("Transfer Total Amount = 100\n----------------------------\n0). Transfer Amount = Rs.100 No Response",
                dialogText(R.id.textViewmsg1));
    }

    @Test
    public void amountOverBalanceOrEmptyIsRefusedOnThePhone() throws Exception {
        launch();
        openTransfer("50001");
        tapInDialog(R.id.dmtbtntfrproceed);
        assertEquals("Your Balance is lower than Transfer Amount.", toast());
        typeInDialog(R.id.dmtedtamnt, "");
        tapInDialog(R.id.dmtbtntfrproceed);
        assertEquals("Invalid Amount.", toast());
        assertEquals(0, transactions().length());
    }

    @Test
    public void transactionsTabListsStatusAmountDateAndChecksStatus() throws Exception {
        for (int i = 0; i < 5; i++) {
            transferAtStandIn(5000);
        }
        transferAtStandIn(1000);
        JSONObject failed = transactions().getJSONObject(5);
        String created = failed.getString("CreatedDate");
        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(Long.parseLong(created.substring(6, created.length() - 2))));
        launch();
        tap(R.id.linlayhrztrbb);
        assertEquals(6, rows(R.id.lvtranslist));
        assertEquals(View.GONE, row(R.id.lvtranslist, 0).findViewById(R.id.imagechkst).getVisibility());
        View row = row(R.id.lvtranslist, 5);
        String text = ((TextView) row.findViewById(R.id.transTarget1)).getText().toString();
        assertTrue(text, text.startsWith(date + "\nStatus: Fail\nAmount: 1000.00\nName: ANIL\n"));
        tap(row.findViewById(R.id.imagechkst));
        assertEquals("Transaction " + failed.getString("TransactionId")
                + " of Rs.1000.00: Failed - Amount is over the sender's remaining limit of Rs.0.00.", dialogText(R.id.textViewmsg1));
    }

    @Test
    public void transactionWithoutDateIsListedWithoutIt() {
        launch();
        tap(R.id.linlayhrztrbb);
        DMTTransBeanGo t = new DMTTransBeanGo();
        t.setCreatedDate("");
        t.setTransactionStatus("7");
        t.setAmount("100.00");
        t.setRecipient_name("Anil");
        t.setRecipient_mobile("");
        t.setBankName("");
        t.setIfsc("");
        t.setAccountno("");
        t.setServiceName("");
        t.setRechargeId("");
        t.setTransactionId("");
        t.setBankRefrenceNo("");
        ListView list = view(R.id.lvtranslist);
        View row = MainActivity.fragmentdmtbenflistgo.new TransAdapter(activity, List.of(t)).getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.transTarget1)).getText().toString().startsWith("\nStatus: Success\nAmount: 100.00\nName: ANIL\n"));
    }
}
