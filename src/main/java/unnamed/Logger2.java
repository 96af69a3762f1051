/*
 * Merged class: static failure helpers of libraries (okio, gRPC, Glide) and the program's own
 * callbacks chosen by a kind byte: kinds 15 and 16 take the contract number typed on the forgot
 * screen into the login screen's draft, for Auth and for another host.
 */
package unnamed;

import com.velvotra.info.general.forgot;
import com.velvotra.info.general.login;

import java.io.FileNotFoundException;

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

    /** Fails a lookup that found nothing: message followed by what was looked up. */
    public static void reportNull(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(message + value);
    }
}
