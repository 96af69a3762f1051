/*
 * Locks the login button for a given number of seconds using one static countdown timer. The timer
 * shows the time left each second and restores the button label at the end. Starting a new
 * cooldown always cancels the previous one first.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import java.util.Locale;

public class login_cooldown {

    /**
     * At most one timer is kept; null means none is tracked.
     */
    private static CountDownTimer lockTimer;

    /**
     * Drops the reference without cancelling; onFinish uses it once the timer has already run out.
     */
    public static void clearLockTimer() {
        lockTimer = null;
    }

    public static void cancelLockTimer() {
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer = null;
        }
    }

    public static void startCooldown(Button loginButton, int seconds) {
        cancelLockTimer();
        // Zero or negative means no lock: the button is re-enabled and relabelled at once.
        if (seconds <= 0) {
            loginButton.setEnabled(true);
            loginButton.setText("\uD83D\uDD11Войти");
            return;
        }
        loginButton.setEnabled(false);
        // Multiplying by a long keeps large second counts from overflowing int.
        lockTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Context context = loginButton.getContext();
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    cancel();
                    return;
                }
                // Rounds up, so the label never shows 0 while time remains: 59001 ms gives 60 and
                // reads 01:00, while 59000 ms gives 59 and reads 59 с.
                long sec = (millisUntilFinished + 999L) / 1000L;
                if (sec >= 60) {
                    loginButton.setText(String.format(Locale.US,
                            "\u23F3 %02d:%02d", sec / 60, sec % 60));
                } else {
                    loginButton.setText("\u23F3 " + sec + " с");
                }
            }

            @Override
            public void onFinish() {
                loginButton.setEnabled(true);
                loginButton.setText("\uD83D\uDD11Войти");
                clearLockTimer();
            }
        };
        lockTimer.start();
    }
}
