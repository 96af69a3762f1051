/*
 * State of the auth screens shared by Auth, the login screen and their click handlers: which of
 * the themes and forgot screens stands in place of login, and the callback that login was last
 * shown with. applyWindowInsets keeps a screen's root clear of the system bars.
 */
package com.velvotra.info.general;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class layout {

    public static boolean isThemesScreen = false;
    public static boolean isForgotScreen = false;
    public static Runnable lastLoginSuccessCb;

    // отступы под системные панели поверх исходных отступов корня
    public static void applyWindowInsets(View root) {
        final int l = root.getPaddingLeft(), t = root.getPaddingTop(), r = root.getPaddingRight(), b = root.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(l + bars.left, t + bars.top, r + bars.right, b + bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }
}
