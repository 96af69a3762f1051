/*
 * Hands a failed PIN request (network, encoding or reply error) to its callback on the main
 * thread, with the role, login and password that were sent.
 */
package unnamed;

import com.velvotra.info.general.pin_api;

public final class PinErrorTask implements Runnable {
    public final pin_api.PinCb cb;
    public final Exception error;
    public final String role, login, pass;

    public PinErrorTask(pin_api.PinCb cb, Exception error, String role, String login, String pass) {
        this.cb = cb;
        this.error = error;
        this.role = role;
        this.login = login;
        this.pass = pass;
    }

    @Override
    public final void run() {
        cb.onPinResult(false, "Ошибка соединения: " + error.getMessage(), 0, false, role, login, pass);
    }
}
