/*
 * Map from each entry's key() to the entry, filled once in the constructor and safe to read from
 * many threads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** A registry of {@link Keyed} entries indexed by their key. */
public final class KeyedRegistry {

  public final ConcurrentHashMap valuesByKey;

  /** Registry holding the default entries. */
  public static final KeyedRegistry defaultRegistry =
      new KeyedRegistry(new KeyFactory((byte)19), DefaultKeys.DEFAULT);

  public KeyedRegistry(Keyed... keys) {
    this.valuesByKey = new ConcurrentHashMap();

    for (Keyed key : keys) {
      // A later entry with a duplicate key replaces the earlier one; a null key or entry throws
      // NullPointerException.
      valuesByKey.put(key.key(), key);
    }
  }
}
