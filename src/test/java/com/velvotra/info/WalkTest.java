package com.velvotra.info;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.demand.info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program from its launcher as its users run it: the staff's walk, then a subscriber's. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {
    private static final String LOGIN = "\uD83D\uDD11Войти";

    /** The screen that the app started next, created as the system creates it. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent i = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static void logIn(Auth auth, String login, String pass) {
        View s = screen(auth);
        type(s, "Номер договора или логин", login);
        type(s, "Пароль", pass);
        click(s, LOGIN);
    }

    @Test
    public void theStaffThenASubscriberWalkTheirScreensFromTheLauncher() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        logIn(Robolectric.buildActivity(Auth.class, launch).setup().get(), "admin", "admin2026");

        // the staff: the demands from the server, one of them in detail
        com.velvotra.info.admin.main staff = next(com.velvotra.info.admin.main.class);
        View s = screen(staff);
        await(() -> find(s, "Волкова Мария Сергеевна"));
        assertNotNull(find(s, "Активные (3)"));
        click(s, "Подробно");
        info demand = next(info.class);
        String text = await(() -> find(screen(demand), "Заявка #104")).getText().toString();
        assertTrue(text, text.contains("ФИО: Волкова Мария Сергеевна") && text.contains("Комментарий: Не работает ТВ"));
        click(screen(demand), "← Назад");
        assertTrue(demand.isFinishing());

        // the search section finds a subscriber, whose card opens with the server's data
        click(s, "Поиск");
        type(s, "Договор, ФИО", "Сидорова");
        await(() -> find(s, "Петров Пётр Петрович") == null);
        click(s, "Сидорова Анна Ивановна");
        detail card = next(detail.class);
        await(() -> find(screen(card), "Тип абонента"));
        assertNotNull(find(screen(card), "Договор 10002"));
        assertNotNull(find(screen(card), "+7 (912) 765-43-21"));
        assertNotNull(find(screen(card), "Домофон не работает"));

        // back on the main screen, logging out asks first
        card.getOnBackPressedDispatcher().onBackPressed();
        click(s, "Выход");
        click(s, "Выйти из аккаунта");
        assertTrue(staff.isFinishing());

        // a subscriber: the PIN offer skipped, the cabinet with the client's data and each tab with its own
        Auth auth = next(Auth.class);
        logIn(auth, "10002", "anna2002");
        await(() -> find(screen(auth), "Придумайте PIN-код"));
        click(screen(auth), "Пропустить");
        com.velvotra.info.pc.main pc = next(com.velvotra.info.pc.main.class);
        View c = screen(pc);
        await(() -> find(c, "ФИО: Сидорова Анна Ивановна"));
        assertNotNull(find(c, "Баланс: -120.00 ₽"));
        String[][] tabs = {{"Тариф", "✅ Макс 300 Мбит"}, {"Платежи", "02.12.2026 11:11"}, {"Оплата", "Robokassa"},
                {"Сессии", "10.200.2.7"}, {"Автоплатёж", "Подключённых автоплатежей нет."}, {"Отзывы", "Вечером падает скорость"},
                {"О нас", "ИНН 4345000000"}, {"Обновить", "На сервере: 202612151200"}};
        for (String[] t : tabs) {
            click(c, t[0]);
            await(() -> find(c, t[1]));
            assertEquals("📑10002 | " + t[0], pc.getSupportActionBar().getTitle().toString());
        }
        click(c, "Выход");
        ok();
        assertNotNull(find(screen(next(Auth.class)), LOGIN));
    }
}
