/*
 * Drives the Auth screen through login, the forgot-password flow, PIN setup and unlock, and theme
 * settings, finding views by their text. start() calls server() and then resets both preference
 * files, the static login drafts in login and the screen flags in layout. Without that reset,
 * those static fields would carry a typed login or an open themes or forgot screen from one test
 * into the next. logIn() types the credentials and presses the login button; opened() returns the
 * class of the activity that was started.
 */
package com.velvotra.info.general;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvotra.info.Auth;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login, forgot password, PIN and theme settings, run from Auth against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {
    /**
     * Label of the login button, used by every test to find it and press it.
     */
    private static final String LOGIN = "\uD83D\uDD11Войти";
    /**
     * Preferences the tests read for role, expiry and PIN state; they are cleared before each
     * test.
     */
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        server();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // pc_prefs holds the cabinet's copy of the login and the theme settings, so it is cleared
        // as well.
        RuntimeEnvironment.getApplication().getSharedPreferences("pc_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        login.draftLogin = "";
        login.draftPass = "";
        layout.isThemesScreen = layout.isForgotScreen = false;
    }

    private Auth logIn(String user, String pass) {
        Auth a = Robolectric.setupActivity(Auth.class);
        type(screen(a), "Номер договора или логин", user);
        type(screen(a), "Пароль", pass);
        click(screen(a), LOGIN);
        return a;
    }

    private static String opened(Auth a) {
        // Peeking leaves the intent in place for the wait; it is then taken, so the class returned
        // is the first activity started.
        await(() -> shadowOf(a).peekNextStartedActivity());
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logIn() {
        Auth a = Robolectric.setupActivity(Auth.class);
        // The non-Latin first letter is dropped, leaving dmin, and a toast asks for the English
        // layout.
        type(screen(a), "Номер договора или логин", "аdmin");
        assertEquals("dmin", find(screen(a), "Номер договора или логин").getText().toString());
        assertEquals("Переключите язык ввода на английский (латиница)", ShadowToast.getTextOfLatestToast());
        type(screen(a), "Номер договора или логин", "admin");
        type(screen(a), "Пароль", "admin2026");
        // Год picks a one-year session, so auth_expires_at must lie between 364 and 365 days
        // ahead, at 86400000 ms per day.
        click(screen(a), "Год");
        click(screen(a), LOGIN);
        assertEquals(com.velvotra.info.admin.main.class.getName(), opened(a));
        assertEquals("admin", prefs.getString("role", ""));
        long year = prefs.getLong("auth_expires_at", 0) - System.currentTimeMillis();
        assertTrue(year > 364L * 86400000 && year <= 365L * 86400000);

        prefs.edit().clear().commit();
        // A contract number with its password logs in as user and opens the pc cabinet, which
        // keeps its own copy of the login in pc_prefs.
        assertEquals(com.velvotra.info.pc.main.class.getName(), opened(logIn("10001", "petrov1")));
        assertEquals("user", prefs.getString("role", ""));
        assertEquals("10001", RuntimeEnvironment.getApplication().getSharedPreferences("pc_prefs", 0).getString("login", ""));

        // a wrong password shows the server's error; after five the server blocks the login for a minute
        prefs.edit().clear().commit();
        Auth b = Robolectric.setupActivity(Auth.class);
        TextView button = find(screen(b), LOGIN);
        type(screen(b), "Номер договора или логин", "oper");
        type(screen(b), "Пароль", "wrong");
        // At most six presses, and the loop stops as soon as the button is disabled. Each press
        // waits until the label no longer reads Вход... and, unless the countdown has started,
        // advances the main looper three seconds before the next press.
        for (int i = 0; i < 6 && button.isEnabled(); i++) {
            button.performClick();
            await(() -> !"Вход...".contentEquals(button.getText()));
            if (i == 0) assertNotNull(find(screen(b), "Неверный логин или пароль"));
            // A label beginning with the escaped sign and 01: is the lockout countdown; no time is
            // skipped then, so the label still shows the full minute.
            if (!button.getText().toString().startsWith("\u23F3 01:")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // Once the block starts, the button shows 01:00 and stays disabled.
        assertEquals("\u23F3 01:00", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void forgotPassword() {
        Auth a = Robolectric.setupActivity(Auth.class);
        click(screen(a), "\uD83D\uDD14Забыли пароль?");
        click(screen(a), "Напомнить пароль");
        // Pressing without a contract is refused with a toast, and the choice of numbers does not
        // appear.
        assertEquals("Введите номер договора", ShadowToast.getTextOfLatestToast());
        type(screen(a), "Номер договора", "10001");
        click(screen(a), "Напомнить пароль");
        await(() -> find(screen(a), "Выберите номер, на который выслать пароль"));
        click(screen(a), "Выслать SMS");
        // After the SMS is sent, the screen returns to login with the contract already in the
        // login field.
        await(() -> find(screen(a), LOGIN));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Пароль отправлен в SMS"));
        assertEquals("10001", find(screen(a), "Номер договора или логин").getText().toString());
    }

    @Test
    public void pinSetThenUnlock() {
        Auth a = logIn("oper", "oper2026");
        // A staff login with no PIN asks for one; the eight key presses type 1234 twice.
        await(() -> find(screen(a), "Придумайте PIN-код (4 цифры)"));
        for (String k : "12341234".split("")) click(screen(a), k);
        assertEquals(com.velvotra.info.admin.main.class.getName(), opened(a));
        assertTrue(prefs.getBoolean("pin_enabled", false));

        // A pin_unlocked_until of 1 lies far in the past, so the next start asks for the PIN
        // instead of going straight in.
        prefs.edit().putLong("pin_unlocked_until", 1L).commit();
        Auth b = Robolectric.setupActivity(Auth.class);
        // 9999 is rejected, and then the PIN set above opens staff main.
        for (String k : "9999".split("")) click(screen(b), k);
        await(() -> find(screen(b), "Неверный PIN-код"));
        for (String k : "1234".split("")) click(screen(b), k);
        assertEquals(com.velvotra.info.admin.main.class.getName(), opened(b));
    }

    @Test
    public void themeSettings() {
        // a new mode recreates the screen: the controller holds the one shown
        ActivityController<Auth> a = Robolectric.buildActivity(Auth.class).setup();
        click(screen(a.get()), "\uD83C\uDFA8Темы");
        click(screen(a.get()), "\uD83C\uDF19 Тёмная");
        SharedPreferences pc = RuntimeEnvironment.getApplication().getSharedPreferences("pc_prefs", Context.MODE_PRIVATE);
        // Тёмная stores theme_mode 2 in pc_prefs, Midnight stores dark_theme_preset 2, and the
        // light mode below stores 1.
        assertEquals(2, pc.getInt("theme_mode", 0));
        click(screen(a.get()), "Midnight (Синий)");
        assertEquals(2, pc.getInt("dark_theme_preset", 0));
        click(screen(a.get()), "← Назад");
        // The login button's third ancestor carries the screen background, whose colour must be
        // that of the dark preset just chosen.
        View login = (View) find(screen(a.get()), LOGIN).getParent().getParent().getParent();
        assertEquals(0xFF0B1120, ((ColorDrawable) login.getBackground()).getColor());

        // the staff reach the same page inside their navigation
        themes_activity t = Robolectric.buildActivity(themes_activity.class,
                new Intent(a.get(), themes_activity.class).putExtra("from_admin", true)).setup().get();
        // Opened with from_admin, the themes page has no back row, and its light mode still writes
        // into the same pc_prefs.
        assertNull(find(screen(t), "← Назад"));
        click(screen(t), "\u2600\uFE0F Светлая");
        assertEquals(1, pc.getInt("theme_mode", 0));
    }
}
