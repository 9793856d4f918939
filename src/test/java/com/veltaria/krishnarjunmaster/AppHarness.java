package com.veltaria.krishnarjunmaster;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StandInServer;

/**
 * Runs the app as a signed-in retailer would: the stand-in server on a free loopback port, the JVM's
 * HTTP proxy pointed at it, the retailer and sender in the default SharedPreferences, then MainActivity.
 */
public abstract class AppHarness {

    static final String RETAILER = System.getProperty("userid", "9800000001");
    static final String PIN = System.getProperty("password", "4321");
    static final String SENDER = System.getProperty("valimob", "9876543210");
    static final double BALANCE = 50000;

    protected StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected String pin;

    @Before
    public void startServer() throws Exception {
        startServer("4321", PIN);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userid", RETAILER).putString("valimob", SENDER).commit();
    }

    /** Starts a stand-in whose retailer has serverPin, and signs the app in with appPin. */
    private void startServer(String serverPin, String appPin) throws Exception {
        server = new StandInServer(0, "9800000001", serverPin, BALANCE);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("password", appPin).commit();
        pin = appPin;
    }

    /** Starts a fresh stand-in whose retailer has this PIN, and signs the app in with it. */
    protected void signInWithPin(String pin) throws Exception {
        server.stop();
        startServer(pin, pin);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts MainActivity and waits until its first screen has loaded. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitLoaded();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the app's requests run on their own threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    /** Waits until no request is in progress: no progress dialog shows and no AsyncTask runs. */
    protected void waitLoaded() {
        waitFor(() -> {
            boolean quiet = quiet();
            idle();
            return quiet && quiet();
        });
    }

    private boolean quiet() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) {
            return false;
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.ProgressDialog && d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    protected void menu(int item) {
        shadowOf(activity).clickMenuItem(item);
        waitLoaded();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(int id, String value) {
        ((TextView) view(id)).setText(value);
    }

    /** Taps a view and waits for the request it starts. */
    protected void tap(View v) {
        v.performClick();
        waitLoaded();
    }

    protected void tap(int id) {
        tap(view(id));
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last that is still showing, leaving out those of requests in progress. */
    protected Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog)) {
                return d;
            }
        }
        return null;
    }

    protected void tapInDialog(int id) {
        tap(dialog().findViewById(id));
    }

    protected void typeInDialog(int id, String value) {
        ((TextView) dialog().findViewById(id)).setText(value);
    }

    /** Row i of a list, as its adapter binds it. */
    protected View row(int listId, int i) {
        ListView list = view(listId);
        return list.getAdapter().getView(i, null, list);
    }

    protected int rows(int listId) {
        return ((ListView) view(listId)).getAdapter().getCount();
    }

    protected void select(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        idle();
    }

    /** An OTP other than the one the stand-in sent to the sender. */
    protected String wrongOtp() {
        return "000000".equals(server.lastOtp(SENDER)) ? "111111" : "000000";
    }

    /** Calls the stand-in directly, as the retailer, to set up what a test starts from. */
    protected JSONObject standIn(String method, String query) throws Exception {
        return new JSONObject(CustomHttpClient.executeHttpGet("http://www.rechargeapi.example/ReCharge/gomoneytransfer.asmx/"
                + method + "?MobileNo=" + RETAILER + "&PinNo=" + URLEncoder.encode(pin, "UTF-8") + "&" + query));
    }

    protected void registerSenderAtStandIn() throws Exception {
        standIn("RegisterCustomer", "MobileNumber=" + SENDER + "&UserName=Ravi&Address=Main+Road&City=Surat&StateCode=GJ&PinCode=395001");
    }

    protected void addBeneficiaryAtStandIn(String name, String account) throws Exception {
        String id = standIn("AddBeneficiary", "MobileNumber=" + SENDER + "&BenName=" + name + "&AccountNo=" + account
                + "&IFSC=&BankCode=SBIN").getJSONObject("data").getJSONObject("data").getString("trans_id");
        standIn("VerifyOTP", "MobileNumber=" + SENDER + "&TransactionId=" + id + "&OTP=" + server.lastOtp(SENDER));
    }

    protected String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }
}
