package com.velvotra.info.admin;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.velvotra.info.admin.payments.payments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    @Test
    public void aMonthShowsItsPaymentsByDayAndAnotherMonthReloads() throws Exception {
        Staff.login();
        payments a = Robolectric.buildActivity(payments.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        Staff.await(() -> Staff.shows(root, "Итого "));
        a.selectPeriod(12, 2026);
        Staff.await(() -> Staff.shows(root, "Понедельник, 14 декабря 2026"));
        a.selectPeriod(11, 2026);
        Staff.await(() -> Staff.shows(root, "20 ноября 2026"));
        assertFalse(Staff.shows(root, "декабря 2026"));
    }
}
