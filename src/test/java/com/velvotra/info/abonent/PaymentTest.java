package com.velvotra.info.abonent;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

public class PaymentTest extends StaffAppTest {

    @Test
    public void anAddedPaymentUpdatesBalanceAndList() {
        detail d = card("10002");
        View r = root(d);
        tab(d, "Плат.");
        find(r, EditText.class, "Сумма").setText("150");
        text(r, "Добавить").performClick();
        await(() -> text(r, "Баланс 30.00") != null);
        assertNotNull(text(r, "150.00"));
    }
}
