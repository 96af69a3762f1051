/*
 * Holds one ConfigurableHolder reference, set once in the constructor.
 */
package unnamed;

public final class SourceHolder {
  public final ConfigurableHolder source;

  public SourceHolder(ConfigurableHolder source) {
    this.source = source;
  }
}
