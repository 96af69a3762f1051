/*
 * Static string helpers; isNullOrEmpty is true for null or zero-length text, while " " counts as
 * non-empty.
 */
package unnamed;

import java.util.logging.Logger;

/** Utility methods for working with {@link String}s. */
public abstract class StringUtils {

  public static final int NONE = 0;

  static {
    Logger.getLogger(StringUtils.class.getName());
  }

  /** Returns whether the given string is null or Empty. */
  public static boolean isNullOrEmpty(String value) {
    // The null test comes first, so isEmpty is never called on null.
    return ((value == null) || (value.isEmpty()));
  }
}
