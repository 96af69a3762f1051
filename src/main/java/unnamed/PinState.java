/*
 * What one PIN screen's keys share (ClickDispatcher kind 5): the one-element cells for the request
 * in progress, the PIN being typed and the first setup entry, the screen's views, the account's
 * login, password and role, what runs once the PIN is accepted, and the screen's remember group.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

public final class PinState {
    public final boolean[] isProcessing;
    public final String[] enteredPin;
    public final Activity context;
    public final View[] pinDots;
    public final String[] firstEnteredPin;
    public final boolean isSetup;
    public final TextView pinTitle;
    public final TextView pinMessage;
    public final String login;
    public final String password;
    public final String role;
    public final Runnable onPinVerified;
    public final RadioGroup[] rememberPinGroup;

    public PinState(boolean[] isProcessing, String[] enteredPin, Activity context, View[] pinDots, String[] firstEnteredPin,
                    boolean isSetup, TextView pinTitle, TextView pinMessage, String login, String password, String role,
                    Runnable onPinVerified, RadioGroup[] rememberPinGroup) {
        this.isProcessing = isProcessing;
        this.enteredPin = enteredPin;
        this.context = context;
        this.pinDots = pinDots;
        this.firstEnteredPin = firstEnteredPin;
        this.isSetup = isSetup;
        this.pinTitle = pinTitle;
        this.pinMessage = pinMessage;
        this.login = login;
        this.password = password;
        this.role = role;
        this.onPinVerified = onPinVerified;
        this.rememberPinGroup = rememberPinGroup;
    }
}
