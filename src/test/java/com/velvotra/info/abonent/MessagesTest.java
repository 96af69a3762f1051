package com.velvotra.info.abonent;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends StaffAppTest {

    @Test
    public void smsAndPushGoOutWithTheirTextAndEmptyTextIsRefused() {
        detail d = card("10001");
        View r = root(d);
        tab(d, "SMS");
        Button sms = find(r, Button.class, "Отправить SMS");
        sms.performClick();
        assertEquals("Введите текст SMS", ShadowToast.getTextOfLatestToast());
        find(r, EditText.class, "Текст SMS").setText("Плановые работы");
        sms.performClick();
        await(() -> text(r, "Плановые работы") != null && sms.isEnabled());

        tab(d, "Push");
        await(() -> text(r, "push доступен") != null);
        EditText mes = find(r, EditText.class, "TEST MESSAGE");
        mes.setText("");
        find(r, Button.class, "Отправить PUSH").performClick();
        assertEquals("Заполните договор и текст Push", ShadowToast.getTextOfLatestToast());
        mes.setText("Оплатите услуги");
        find(r, Button.class, "Отправить PUSH").performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Push отправлен"));
    }
}
