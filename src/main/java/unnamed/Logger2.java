/*
 * Merged class (program half here): kinds 15 and 16 take the contract number typed on the forgot
 * screen into the login screen's draft, for Auth and for another host.
 */
package unnamed;

import com.velvotra.info.general.forgot;
import com.velvotra.info.general.login;

public class Logger2 implements forgot.OnLoginSet {
    public final byte kind;

    public Logger2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onLogin(String value) {
        login.draftLogin = value;
    }
}
