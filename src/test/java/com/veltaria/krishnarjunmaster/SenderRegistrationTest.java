package com.veltaria.krishnarjunmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SenderRegistrationTest extends AppHarness {

    /** Fills the registration form for the signed-in sender and submits it. */
    static void register(AppHarness app) {
        fill(app);
        app.tap(R.id.dmtbtnsubmitreg);
    }

    static void fill(AppHarness app) {
        app.menu(R.string.menu_register_sender);
        Spinner states = app.view(R.id.spinstate);
        assertEquals(4, states.getAdapter().getCount());
        assertEquals(SENDER, app.text(R.id.dmtedtmobileno));
        app.select(R.id.spinstate, 1);
        app.type(R.id.dmtedtfirstname, "Ravi Kumar");
        app.type(R.id.dmtedtaddress, "Main Road");
        app.type(R.id.dmtedtcity, "Surat");
        app.type(R.id.dmtedtpincode, "395001");
    }

    @Test
    public void registersSenderAndGoesOnToAddBeneficiary() {
        launch();
        register(this);
        assertTrue(toast(), toast().startsWith("Registration done. Sender Ravi Kumar registered"));
        waitFor(() -> view(R.id.dmtbtnsubmitadd) != null);
        assertEquals(SENDER, text(R.id.dmtedtmobilenoadd));
    }

    @Test
    public void answerArrivingAfterTheAppIsLeftShowsOnReturn() {
        launch();
        fill(this);
        view(R.id.dmtbtnsubmitreg).performClick();
        controller.pause().saveInstanceState(new Bundle()).stop();
        waitLoaded();
        controller.start().resume();
        waitFor(() -> view(R.id.dmtbtnsubmitadd) != null);
    }

    @Test
    public void registeringTheSameSenderAgainShowsTheRefusal() throws Exception {
        registerSenderAtStandIn();
        launch();
        register(this);
        assertEquals("Sender " + SENDER + " is already registered.", toast());
        assertNotNull(view(R.id.dmtbtnsubmitreg));
    }
}
