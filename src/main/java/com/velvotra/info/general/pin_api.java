/*
 * Keeps the single shared PIN lock countdown and starts PIN checks in the background.
 * startLockTimer cancels any previous timer first, so only one countdown drives a status text at a
 * time; showPinScreen also cancels it on entry. verifyPin passes its inputs, a main-looper Handler
 * and the PinCb to a FormActionTask on a new thread, which ends with it.
 */
package com.velvotra.info.general;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;


import unnamed.FormActionTask;

public class pin_api {

    /**
     * Static, so it outlives any one screen; it is null whenever no countdown is running.
     */
    private static CountDownTimer lockTimer = null;


    /**
     * ОСТАНОВИТЬ ТАЙМЕР БЛОКИРОВКИ
     */
    public static void cancelLockTimer() {
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer = null;
        }
    }


    /**
     * ПРОВЕРКА PIN-КОДА В ФОНОВОМ ПОТОКЕ, РЕЗУЛЬТАТ — В cb
     */
    public static void verifyPin(String action, String login, String password, String role,
            String pin, final PinCb cb) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new FormActionTask(action, login, password, role, pin,
            handler, cb, (byte) 1)).start();
    }




    /**
     * ЗАПУСК ТАЙМЕРА БЛОКИРОВКИ
     */
    public static void startLockTimer(final TextView statusText, final boolean[] loginInProgress,
                                      int durationSeconds) {
        cancelLockTimer();
        // The one-element array is shared with the caller, so the flag set here and cleared in
        // onFinish is visible to it.
        loginInProgress[0] = true;
        // The long multiply keeps large second counts from overflowing int; ticks arrive once per
        // second.
        lockTimer = new CountDownTimer(durationSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so remaining time never shows as 0, e.g. 29,400 ms left shows 30.
                long secs = (millisUntilFinished + 999) / 1000;
                statusText.setText("Ввод заблокирован на " + secs + " сек.");
            }

            @Override
            public void onFinish() {
                loginInProgress[0] = false;
                statusText.setText("Можно повторить ввод PIN-кода");
            }
        }.start();
    }


    public interface PinCb {
        void onPinResult(boolean success, String message, int waitSeconds,
                         boolean resetPin, String role,
                         String login, String password);
    }
}
