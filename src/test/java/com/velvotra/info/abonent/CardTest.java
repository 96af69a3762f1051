/*
 * Opens a subscriber's card as staff and clicks through every tab, waiting for text that only that
 * tab shows. It then checks the intents started by the tabs that leave the card.
 */
package com.velvotra.info.abonent;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Test
    public void cardShowsTheSubscriberAndEachTabItsPart() throws Exception {
        staff();
        detail d = card("10003");
        View r = screen(d);
        assertNotNull(find(r, "Мобильный"));
        // Each pair holds a tab label and a text its content shows. The last pair returns to the
        // info tab, so the walk ends where the card began.
        String[][] tabs = {{"Юр.лицо", "Реквизиты организации"}, {"АдрПод", "Октябрьский"}, {"Зона", "Зоны"},
                {"Паспорт", "Кем выдан"}, {"Тариф", "Схема оплаты"}, {"Плат.", "Баланс 2400.00"}, {"Обор.", "Установлено у абонента"},
                {"Сессии", "Итого"}, {"BRAS", "BRAS [dsk]"}, {"Админ", "👑 Админ"}, {"SMS", "История SMS"},
                {"Push", "не установлено"}, {"Заявки", "🙋 Заявки"}, {"ЛогПл", "🧾 ЛогПл"}, {"Юзер", "📋 Юзер"}, {"Инфо", "Тип абонента"}};
        for (String[] t : tabs) {
            tab(d, t[0]);
            await(() -> find(r, t[1]));
        }
        tab(d, "ЛК");
        // getNextStartedActivity removes the intent from the queue, so the next check sees only
        // the intent from the following tab.
        Intent pc = shadowOf(d).getNextStartedActivity();
        assertEquals(com.velvotra.info.pc.main.class.getName(), pc.getComponent().getClassName());
        // The cabinet is opened in preview mode for staff, not as the subscriber's own login.
        assertTrue(pc.getBooleanExtra("admin_preview", false));
        tab(d, "Заявка");
        Intent demand = shadowOf(d).getNextStartedActivity();
        assertEquals(com.velvotra.info.demand.add.class.getName(), demand.getComponent().getClassName());
        assertEquals("10003", demand.getStringExtra("num_a"));
    }
}
