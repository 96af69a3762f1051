/*
 * Static helpers that the build merged into one class (program half in the other areas).
 */
package unnamed;

import java.io.FileNotFoundException;

public final class Logger2 {
    /** Fails a lookup that found nothing: message followed by what was looked up. */
    public static void reportNull(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(message + value);
    }
}
