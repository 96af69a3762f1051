package com.velvotra.info.abonent;

import android.view.View;

import org.junit.Test;

public class ZoneTariffTest extends StaffAppTest {

    @Test
    public void choosingAZoneOrThePaymentSchemeSavesIt() {
        detail d = card("10001");
        View r = root(d);
        tab(d, "Зона");
        ((View) text(r, "Версник").getParent()).performClick();
        later(1100);
        await(() -> EditTest.user("10001").optString("cab_zone").equals("2"));
        tab(d, "Тариф");
        ((View) text(r, "сут.").getParent()).performClick();
        later(1100);
        await(() -> EditTest.user("10001").optString("refresh_tarif").equals("0")
                && EditTest.user("10001").optString("days").equals("30"));
    }
}
