package com.velvotra.info.admin;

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
        Staff.login();
        tarif_stats a = Robolectric.buildActivity(tarif_stats.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        Staff.await(() -> Staff.shows(root, "Активных договоров:"));
        Staff.click(root, "100 Мбит/с");
        Staff.await(() -> Staff.shows(root, "Тариф 100 Мбит/с — найдено: 1"));
        Staff.click(root, "10001");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(detail.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("ip"));
    }
}
