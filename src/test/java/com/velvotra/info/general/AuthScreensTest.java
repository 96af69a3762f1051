package com.velvotra.info.general;

import static com.velvotra.info.general.Ui.click;
import static com.velvotra.info.general.Ui.find;
import static com.velvotra.info.general.Ui.type;
import static com.velvotra.info.general.Ui.until;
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
import org.robolectric.shadows.ShadowToast;

import backend.Server;

/** Login, forgot password, PIN and theme settings, run from Auth against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {
    private static final String LOGIN = "\uD83D\uDD11Войти";
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        System.setProperty(host.SETTING, Server.start(0));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("pc_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        login.draftLogin = "";
        login.draftPass = "";
        layout.isThemesScreen = layout.isForgotScreen = false;
    }

    private Auth logIn(String user, String pass) {
        Auth a = Robolectric.setupActivity(Auth.class);
        type(a, "Номер договора или логин", user);
        type(a, "Пароль", pass);
        click(a, LOGIN);
        return a;
    }

    private static String opened(Auth a) {
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logIn() {
        Auth a = Robolectric.setupActivity(Auth.class);
        type(a, "Номер договора или логин", "аdmin");
        assertEquals("dmin", find(a, "Номер договора или логин").getText().toString());
        assertEquals("Переключите язык ввода на английский (латиница)", ShadowToast.getTextOfLatestToast());
        type(a, "Номер договора или логин", "admin");
        type(a, "Пароль", "admin2026");
        click(a, "Год");
        click(a, LOGIN);
        assertEquals(com.velvotra.info.admin.main.class.getName(), opened(a));
        assertEquals("admin", prefs.getString("role", ""));
        long year = prefs.getLong("auth_expires_at", 0) - System.currentTimeMillis();
        assertTrue(year > 364L * 86400000 && year <= 365L * 86400000);

        prefs.edit().clear().commit();
        assertEquals(com.velvotra.info.pc.main.class.getName(), opened(logIn("10001", "petrov1")));
        assertEquals("user", prefs.getString("role", ""));
        assertEquals("10001", RuntimeEnvironment.getApplication().getSharedPreferences("pc_prefs", 0).getString("login", ""));

        // a wrong password shows the server's error; after five the server blocks the login for a minute
        prefs.edit().clear().commit();
        Auth b = Robolectric.setupActivity(Auth.class);
        TextView button = find(b, LOGIN);
        type(b, "Номер договора или логин", "oper");
        type(b, "Пароль", "wrong");
        for (int i = 0; i < 6 && button.isEnabled(); i++) {
            button.performClick();
            until(() -> !"Вход...".contentEquals(button.getText()));
            if (i == 0) assertNotNull(find(b, "Неверный логин или пароль"));
            if (!button.getText().toString().startsWith("\u23F3 01:")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals("\u23F3 01:00", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void forgotPassword() {
        Auth a = Robolectric.setupActivity(Auth.class);
        click(a, "\uD83D\uDD14Забыли пароль?");
        click(a, "Напомнить пароль");
        assertEquals("Введите номер договора", ShadowToast.getTextOfLatestToast());
        type(a, "Номер договора", "10001");
        click(a, "Напомнить пароль");
        until(() -> find(a, "Выберите номер, на который выслать пароль") != null);
        click(a, "Выслать SMS");
        until(() -> find(a, LOGIN) != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Пароль отправлен в SMS"));
        assertEquals("10001", find(a, "Номер договора или логин").getText().toString());
    }

    @Test
    public void pinSetThenUnlock() {
        Auth a = logIn("oper", "oper2026");
        until(() -> find(a, "Придумайте PIN-код (4 цифры)") != null);
        for (String k : "12341234".split("")) click(a, k);
        assertEquals(com.velvotra.info.admin.main.class.getName(), opened(a));
        assertTrue(prefs.getBoolean("pin_enabled", false));

        prefs.edit().putLong("pin_unlocked_until", 1L).commit();
        Auth b = Robolectric.setupActivity(Auth.class);
        for (String k : "9999".split("")) click(b, k);
        until(() -> find(b, "Неверный PIN-код") != null);
        for (String k : "1234".split("")) click(b, k);
        assertEquals(com.velvotra.info.admin.main.class.getName(), opened(b));
    }

    @Test
    public void themeSettings() {
        Auth a = Robolectric.setupActivity(Auth.class);
        click(a, "\uD83C\uDFA8Темы");
        click(a, "\uD83C\uDF19 Тёмная");
        SharedPreferences pc = a.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE);
        assertEquals(2, pc.getInt("theme_mode", 0));
        click(a, "Midnight (Синий)");
        assertEquals(2, pc.getInt("dark_theme_preset", 0));
        click(a, "← Назад");
        View login = (View) find(a, LOGIN).getParent().getParent().getParent();
        assertEquals(0xFF0B1120, ((ColorDrawable) login.getBackground()).getColor());

        // the staff reach the same page inside their navigation
        themes_activity t = Robolectric.buildActivity(themes_activity.class,
                new Intent(a, themes_activity.class).putExtra("from_admin", true)).setup().get();
        assertNull(find(t, "← Назад"));
        click(t, "\u2600\uFE0F Светлая");
        assertEquals(1, pc.getInt("theme_mode", 0));
    }
}
