/*
 * Opens the staff payments screen after staff() and waits for its total line. It then calls
 * selectPeriod for December and then November 2026, and checks that each month's day headings
 * replace those of the previous month.
 */
package com.velvotra.info.admin;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertNull;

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
        staff();
        payments a = Robolectric.buildActivity(payments.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        await(() -> find(root, "Итого "));
        a.selectPeriod(12, 2026);
        await(() -> find(root, "Понедельник, 14 декабря 2026"));
        a.selectPeriod(11, 2026);
        await(() -> find(root, "20 ноября 2026"));
        // No December text may remain after November loads, so the list is replaced rather than
        // appended to.
        assertNull(find(root, "декабря 2026"));
    }
}
