/*
 * Sends an SMS and a push notification from a subscriber's card. An empty text must be refused
 * with a toast and no request, while a filled text must go out.
 */
package com.velvotra.info.abonent;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void smsAndPushGoOutWithTheirTextAndEmptyTextIsRefused() throws Exception {
        staff();
        detail d = card("10001");
        View r = screen(d);
        tab(d, "SMS");
        TextView sms = find(r, "Отправить SMS");
        // The SMS text field is still empty at this point, so only the toast is expected.
        sms.performClick();
        assertEquals("Введите текст SMS", ShadowToast.getTextOfLatestToast());
        type(r, "Текст SMS", "Плановые работы");
        sms.performClick();
        // The wait also requires the send button to be enabled again once the reply has been
        // shown.
        await(() -> find(r, "Плановые работы") != null && sms.isEnabled());

        tab(d, "Push");
        await(() -> find(r, "push доступен"));
        // Typing an empty string clears the field found by its hint, so the push is refused.
        EditText mes = type(r, "TEST MESSAGE", "");
        find(r, "Отправить PUSH").performClick();
        assertEquals("Заполните договор и текст Push", ShadowToast.getTextOfLatestToast());
        mes.setText("Оплатите услуги");
        find(r, "Отправить PUSH").performClick();
        // String.valueOf guards against a null toast text while no toast has been shown yet.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Push отправлен"));
    }
}
