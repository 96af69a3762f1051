package com.velvotra.info.abonent;

import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SessionsTest extends StaffAppTest {

    @Test
    public void sessionsTotalsAndChartShowAndKickEndsTheOpenSession() {
        detail d = card("10005");
        View r = root(d);
        tab(d, "Сессии");
        assertNotNull(text(r, "в сети"));
        assertNotNull(text(r, "Итого"));
        assertNotNull(text(r, "Дек"));
        text(r, "Kick").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(r, "в сети") == null && text(r, "Итого") != null);
    }
}
