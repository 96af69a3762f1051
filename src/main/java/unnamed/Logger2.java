/*
 * Merged class. lib2's part: the static failure helpers that okio and gRPC call. The program's
 * part: kinds 15 and 16 take the contract number typed on the forgot screen into the login
 * screen's draft, for Auth and for another host.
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

    /** okio's check of a constructor argument. */
    public static void throwNullArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** okio's require(): an argument out of range. */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    /** gRPC's checkNotNull on a missing argument. */
    public static void reportNull(String name) {
        throw new NullPointerException(name);
    }
}
