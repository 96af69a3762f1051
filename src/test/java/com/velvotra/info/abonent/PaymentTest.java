/*
 * Adds a payment on a subscriber's payments tab and waits for both the balance and the list to
 * show it.
 */
package com.velvotra.info.abonent;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void anAddedPaymentUpdatesBalanceAndList() throws Exception {
        staff();
        detail d = card("10002");
        View r = screen(d);
        tab(d, "Плат.");
        type(r, "Сумма", "150");
        click(r, "Добавить");
        // Adding 150 to the stored balance of -120.00 gives 30.00.
        await(() -> find(r, "Баланс 30.00"));
        assertNotNull(find(r, "150.00"));
    }
}
