package com.veltaria.krishnarjunmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHarness {

    @Test
    public void startsOnMoneyTransferAndMenuReachesEachScreen() {
        launch();
        assertNotNull(view(R.id.lvbenilist));
        assertEquals("50000.00", text(R.id.textuserbalance));

        menu(R.string.menu_register_sender);
        assertNotNull(view(R.id.dmtbtnsubmitreg));

        menu(R.string.menu_dth_booking);
        assertNotNull(view(R.id.BTN_DTHreq));

        menu(R.string.menu_money_transfer);
        assertNotNull(view(R.id.lvbenilist));
        assertNull(view(R.id.dmtbtnsubmitreg));
    }
}
