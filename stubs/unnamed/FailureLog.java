/*
 * Stands in for protobuf's warning when an Unsafe method is missing.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class FailureLog {
    public static void log(Throwable cause) {
        Logger.getLogger(FailureLog.class.getName()).log(Level.WARNING,
            "platform method missing - proto runtime falling back to safer methods: " + cause);
    }
}
