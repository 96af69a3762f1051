/*
 * Builds labeled identifiers whose number comes from one process-wide counter, so every TypeId
 * made by create gets a distinct, increasing id, rendered by toString as type<id> with an optional
 * label.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A type aware identifier with an optional label.
 */
public final class TypeId {
  /**
   * Shared by all threads; incrementAndGet makes the first id 1.
   */
  public static final AtomicLong counter = new AtomicLong();

  public final String type;

  /**
   * Optional label, shown by {@link #toString()}.
   */
  public final String label;

  public final long id;

  public TypeId(String type, String label, long id) {
    // An empty type is rejected, and a null type throws on isEmpty.
    ChainSolver.checkArgument(!type.isEmpty(), "empty type");
    this.type = type;
    this.label = label;
    this.id = id;
  }

  /**
   * Returns a new {@link TypeId} for the argument type and label.
   */
  public static TypeId create(Class<?> type, String label) {
    String name = type.getSimpleName();
    if (name.isEmpty()) {
      // if the current class is anonymous, simple name will return empty string.
      name = type.getName();
      // Drops the package name and its dot, e.g. "a.b.Outer$1" in package "a.b" becomes "Outer$1".
      name = name.substring(type.getPackage().getName().length() + 1);
    }
    return new TypeId(name, label, counter.incrementAndGet());
  }

  @Override public final String toString() {
    StringBuilder builder = new StringBuilder();
    // e.g. type "Foo", id 3 and label "x" give "Foo<3>: (x)".
    builder.append(type).append("<").append(id).append(">");
    if (label != null) {
      builder.append(": (").append(label).append(')');
    }
    return builder.toString();
  }
}
