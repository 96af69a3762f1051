/*
 * Checks the tariff statistics screen after staff(). Once the contract counts load, tapping the
 * 100 Мбит/с speed lists its single subscriber, and tapping that subscriber's number 10001 starts
 * detail with it as the ip extra.
 */
package com.velvotra.info.admin;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.admin.stats.tarif_stats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    @Test
    public void speedsShowTheirSubscribersAndAnIpOpensTheCard() throws Exception {
        staff();
        tarif_stats a = Robolectric.buildActivity(tarif_stats.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        await(() -> find(root, "Активных договоров:"));
        click(root, "100 Мбит/с");
        await(() -> find(root, "Тариф 100 Мбит/с — найдено: 1"));
        // The contract number is the tappable entry, and it is passed unchanged as ip.
        click(root, "10001");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(detail.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("ip"));
    }
}
