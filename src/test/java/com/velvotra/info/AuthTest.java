/*
 * Checks where the launcher activity sends the user for each state of the stored login: nothing
 * stored, an expired login, a valid staff or subscriber login, and a login with a PIN lock. Each
 * case rewrites the shared preferences before a fresh Auth activity is set up, so the cases run in
 * sequence within one test.
 */
package com.velvotra.info;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Clears the preferences first so that keys from an earlier case, such as pin_enabled, do not
     * carry over. It commits synchronously so that the next Auth setup reads the new values.
     */
    private static SharedPreferences stored(String login, String pass, String role, long expires) {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
        p.edit().clear().putString("login", login).putString("pass", pass).putString("role", role)
                .putLong("auth_expires_at", expires).putLong("pin_unlocked_until", -1).commit();
        return p;
    }

    /**
     * Sets up Auth and returns the class name of the first activity it started. It assumes Auth
     * started one.
     */
    private static String opened() {
        return shadowOf(Robolectric.setupActivity(Auth.class)).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startRoutesByWhatIsStored() {
        // With nothing stored, the login button is shown.
        assertNotNull(find(screen(Robolectric.setupActivity(Auth.class)), "\uD83D\uDD11Войти"));

        // An expiry of 1000 ms after the epoch lies in the past, so the login screen is shown
        // again and the stored login is reset to an empty string.
        SharedPreferences p = stored("admin", "admin2026", "admin", 1000L);
        assertNotNull(find(screen(Robolectric.setupActivity(Auth.class)), "\uD83D\uDD11Войти"));
        assertEquals("", p.getString("login", null));

        // With an expiry of -1, the stored admin is sent straight to the staff main screen.
        stored("admin", "admin2026", "admin", -1L);
        assertEquals(com.velvotra.info.admin.main.class.getName(), opened());
        // A subscriber whose expiry is a minute ahead goes to the cabinet.
        stored("10001", "petrov1", "user", System.currentTimeMillis() + 60000L);
        assertEquals(com.velvotra.info.pc.main.class.getName(), opened());

        // This overrides the -1 that stored() writes. With a PIN enabled and the unlock time in
        // the past, Auth asks for the PIN instead of opening a main screen.
        stored("admin", "admin2026", "admin", -1L).edit().putBoolean("pin_enabled", true).putLong("pin_unlocked_until", 1L).commit();
        assertNotNull(find(screen(Robolectric.setupActivity(Auth.class)), "Введите PIN-код"));
    }
}
