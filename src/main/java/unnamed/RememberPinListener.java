/*
 * Keeps the chosen "remember for" position of a screen's radio group in that screen's draft, so a
 * rebuilt screen shows it again: kind 0 the login screen's, kind 1 the PIN screen's.
 */
package unnamed;

import android.widget.RadioGroup;

import com.velvotra.info.general.login;
import com.velvotra.info.general.pin_screen;

public final class RememberPinListener implements RadioGroup.OnCheckedChangeListener {
    public final byte kind;

    public RememberPinListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (kind == 0) login.draftRememberPos = checkedId;
        else pin_screen.draftPinRememberPos = checkedId;
    }
}
