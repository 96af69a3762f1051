/*
 * Holds two login helpers: a filter that strips Cyrillic letters from typed text and shows a
 * rate-limited warning, and a holder tying the password field to its wrapper and visibility flag.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

public class login_ui {

    /** Удаляет кириллицу из ввода; при удалении предупреждает не чаще раза в 2,5 с. */
    public static String stripCyrillic(Activity activity, CharSequence source, int start, int end) {
        // Returns null, as InputFilter.filter does to keep the typed text, for empty input and
        // whenever nothing was removed.
        if (source == null || start >= end) return null;
        StringBuilder sb = new StringBuilder();
        boolean removed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CYRILLIC) {
                removed = true;
                continue;
            }
            sb.append(c);
        }
        if (removed) {
            long now = System.currentTimeMillis();
            // The warning time is static and shared by all calls: after a toast at 1000 ms, a
            // removal at 3400 ms stays silent and one at 3600 ms warns again.
            if (now - lastCyrillicWarnMs > 2500) {
                lastCyrillicWarnMs = now;
                Toast.makeText(activity,
                        "Переключите язык ввода на английский (латиница)",
                        Toast.LENGTH_SHORT).show();
            }
            return sb.toString();
        }
        return null;
    }

    /** edit — поле ввода, container — обёртка с переключателем видимости пароля. */
    public static class PasswordBox {
        public final EditText edit;
        public final FrameLayout container;
        /**
         * The same array the toggle handler holds, so a change through either is seen by both.
         */
        public final boolean[] isVisible;
        public PasswordBox(FrameLayout c, EditText e, boolean[] v) {
            container = c;
            edit = e;
            isVisible = v;
        }
    }

    private static long lastCyrillicWarnMs = 0L;
}
