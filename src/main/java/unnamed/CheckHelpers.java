/*
 * A merged class: static logging and check helpers of the libraries (okio, gRPC, Glide,
 * datatransport), and former lambdas picked by kind. Kind 7 is datatransport's "load active
 * transport contexts" function, run inside an event store transaction. Kinds 15 and 16 take the
 * contract number typed on the forgot screen into the login screen's draft, for Auth and for
 * another host.
 */
package unnamed;

import android.util.Log;

import com.velvotra.info.general.forgot;
import com.velvotra.info.general.login;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class CheckHelpers implements Executable, forgot.OnLoginSet {
    public final byte kind;

    public CheckHelpers(byte kind) {
        this.kind = kind;
    }

    /** Kind 7: the stand-in event store keeps no transport contexts, so there are none to load. */
    @Override
    public Object apply(Object database) {
        return new ArrayList();
    }

    @Override
    public final void onLogin(String value) {
        login.draftLogin = value;
    }

    public static void warn(String message) {
        Log.w("CheckHelpers", message);
    }

    /** okio's check of a constructor argument. */
    public static void throwNullArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** okio's require(): an argument out of range. */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A required value is missing (gRPC's checkNotNull, AutoValue's builders). */
    public static void reportNull(String name) {
        throw new NullPointerException(name);
    }

    /** Fails a lookup that found nothing: message followed by what was looked up. */
    public static void reportNull(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(message + value);
    }
}
