/*
 * Opens the sessions tab of a subscriber with an open session, checks the totals and the chart,
 * and ends that session with a confirmed kick.
 */
package com.velvotra.info.abonent;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionsTest {

    @Test
    public void sessionsTotalsAndChartShowAndKickEndsTheOpenSession() throws Exception {
        staff();
        detail d = card("10005");
        View r = screen(d);
        tab(d, "Сессии");
        // The online marker, the totals and a month label of the chart must all be present.
        assertNotNull(find(r, "в сети"));
        assertNotNull(find(r, "Итого"));
        assertNotNull(find(r, "Дек"));
        click(r, "Kick");
        ok();
        // After the kick, the open-session marker disappears while the totals remain.
        await(() -> find(r, "в сети") == null && find(r, "Итого") != null);
    }
}
