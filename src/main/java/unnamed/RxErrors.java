/*
 * A merged class: static error and logging helpers of the libraries (Rx's fatal-error check and
 * error reporting, datatransport's logging and schema version), and gRPC's ClientCall base, which
 * the channel's calls extend.
 */
package unnamed;

import android.util.Log;

public class RxErrors {
    /** The version of the (stand-in) datatransport event database. */
    public static final Provider versionProvider = () -> 1;

    /** Rethrows errors that no code should swallow; the rest go on to the caller's handling. */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    public static void checkFatal(Throwable error) {
        throwIfFatal(error);
    }

    /** An error that can no longer reach an observer: logged. */
    public static void onError(Throwable error) {
        Log.e("RxErrors", "Undeliverable error", error);
    }

    public static void reportUnhandled(Throwable error) {
        onError(error);
    }

    public static void reportError(Throwable error) {
        onError(error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    public static void logDebug(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }
}
