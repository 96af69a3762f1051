/*
 * Picks a zone and a payment scheme on a subscriber's card and checks, through the server, that
 * each choice was saved.
 */
package com.velvotra.info.abonent;

import static com.velvotra.info.Ui.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoneTariffTest {

    @Test
    public void choosingAZoneOrThePaymentSchemeSavesIt() throws Exception {
        staff();
        detail d = card("10001");
        View r = screen(d);
        tab(d, "Зона");
        // Choosing this zone stores the zone id 2.
        click(r, "Версник");
        later(1100);
        await(() -> EditTest.user("10001").optString("cab_zone").equals("2"));
        tab(d, "Тариф");
        // This scheme is saved as refresh_tarif 0 with days 30.
        click(r, "сут.");
        later(1100);
        await(() -> EditTest.user("10001").optString("refresh_tarif").equals("0")
                && EditTest.user("10001").optString("days").equals("30"));
    }
}
