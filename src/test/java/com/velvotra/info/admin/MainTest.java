/*
 * Exercises the staff main screen: its demand list in customRecyclerView, the archive tab, the
 * bottom bar's sections, a push for a new demand, and logout. Each test starts from open(), which
 * calls staff() and builds a fresh activity. Cards are read through card(), which waits for an
 * exact item count before laying the list out. The counts each test passes (three active, two
 * after archiving, four after a new demand) follow the changes made by the earlier steps of that
 * same test.
 */
package com.velvotra.info.admin;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.velvotra.info.Auth;
import com.velvotra.info.R;
import com.velvotra.info.demand.edit;
import com.velvotra.info.demand.info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Set in open() before each test; every test reads its views from this activity.
     */
    private main a;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        staff();
        a = Robolectric.buildActivity(main.class).setup().get();
        list = a.findViewById(R.id.customRecyclerView);
        // With no item animator, added or removed cards change the list at once, so child
        // positions after layout match the adapter.
        list.setItemAnimator(null);
    }

    /**
     * Returns the child at position i once the adapter reports exactly count items. The forced
     * layout makes RecyclerView attach its children, which getChildAt needs. Passing the count
     * that a step expects keeps a test from reading the list before that step's change has
     * arrived.
     */
    private View card(int i, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layout(list);
        return list.getChildAt(i);
    }

    @Test
    public void demandsLoadAndTheirChipsArchiveDeleteAndEdit() {
        assertNotNull(find(card(0, 3), "Волкова Мария Сергеевна"));
        // The hourglass chip archives Волкова's demand, so Смирнов's card moves to the top of two.
        click(card(0, 3), "⏳");
        assertNotNull(find(card(0, 2), "Смирнов Олег"));
        RecyclerView.Adapter<?> active = list.getAdapter();
        // The archive tab installs a new adapter rather than refilling the old one, so the wait
        // compares identities to know the switch is done.
        a.findViewById(R.id.tab_demands_archive).performClick();
        await(() -> list.getAdapter() != active);
        assertNotNull(find(card(0, 2), "Волкова"));
        // The cross chip asks for confirmation; ok() accepts it, and one archived demand is left.
        click(card(0, 2), "❌");
        ok();
        assertNotNull(find(card(0, 1), "Петров"));
        click(card(0, 1), "✏️");
        // The pencil chip on Петров's card starts edit with that demand's id, 103.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(edit.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));
    }

    @Test
    public void detailsChipOpensTheDemandFromTheServer() {
        // The third card is the oldest demand, #101. Its details chip passes only the id to info,
        // whose text must then arrive from the server.
        click(card(2, 3), "Подробно");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("id_demand"));
        info d = Robolectric.buildActivity(info.class, next).setup().get();
        await(() -> find(d.findViewById(R.id.info_user), "Заявка #101 — в работе"));
    }

    @Test
    public void bottomBarOpensEachSectionAndTheLastOneComesBack() {
        View bar = a.findViewById(R.id.admin_bottom_bar), extra = a.findViewById(R.id.extra_section_container);
        // Each pair is a bar label and a text the opened section must show; an empty second text,
        // as for Поиск, checks visibility only. The loop ends on Отзывы, the section that a new
        // activity must later reopen by itself.
        String[][] sections = {{"Поиск", ""}, {"Платежи", "Итого"}, {"Тарифы", "Активных договоров:"},
                {"Учетка", "Адрес подключения"}, {"Выход", "Выход из аккаунта"}, {"Отзывы", "Отзывов найдено: 2"}};
        for (String[] s : sections) {
            click(bar, s[0]);
            assertEquals(View.VISIBLE, extra.getVisibility());
            if (!s[1].isEmpty()) await(() -> find(extra, s[1]));
        }
        // Still on Отзывы, so the section shows a review's own text.
        assertNotNull(find(extra, "Удобно"));
        // A second activity built from scratch shows the reviews section with no click, so the
        // last section chosen is kept between launches.
        main again = Robolectric.buildActivity(main.class).setup().get();
        await(() -> find(again.findViewById(R.id.extra_section_container), "Отзывов найдено: 2"));
    }

    @Test
    public void aNewDemandPushShowsItsDialogWhoseButtonReloadsTheDemands() throws Exception {
        // Waiting for three cards first means the later count of four can only come from the new
        // demand.
        card(0, 3);
        // The operator adds the new demand through the backend's action endpoint, as another
        // device would.
        post("/_mobile_demand/action.php", "login=oper&pass=oper2026&action=add_demand&fio=Новиков Илья&street_id=1&dom=1&comment=Нет связи");
        // the host's part, as Firebase does it: the push's data handed to the app's service
        Bundle push = new Bundle();
        push.putString("title", "Заявка #105");
        push.putString("body", "Нет связи");
        Robolectric.setupService(com.velvotra.info.push.class).onMessageReceived(new RemoteMessage(push));
        // Runs the main looper so the dialog posted while the service handles the message is shown
        // before it is read.
        shadowOf(a.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("🔔 Заявка #105", shadowOf(d).getTitle().toString());
        assertNotNull(find(dialog(), "Нет связи"));
        // The dialog's button reloads the list: four cards with the new demand first, and the tab
        // label counting four active.
        ok();
        assertNotNull(find(card(0, 4), "Новиков Илья"));
        await(() -> find(screen(a), "Активные (4)"));
    }

    @Test
    public void logoutAsksFirstThenClearsTheLogin() {
        View bar = a.findViewById(R.id.admin_bottom_bar), extra = a.findViewById(R.id.extra_section_container);
        click(bar, "Выход");
        // Отмена only hides the section; the user stays logged in.
        click(extra, "Отмена");
        assertEquals(View.GONE, extra.getVisibility());
        click(bar, "Выход");
        click(extra, "Выйти из аккаунта");
        // Logout writes an empty login rather than removing the key, so the null default is not
        // returned.
        assertEquals("", a.getSharedPreferences("", Context.MODE_PRIVATE).getString("login", null));
        assertEquals(Auth.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
