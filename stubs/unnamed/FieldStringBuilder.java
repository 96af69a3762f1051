/*
 * Stands in for Guava's ToStringHelper as gRPC's trace event uses it: ClassName{a=1, b=2}.
 */
package unnamed;

public final class FieldStringBuilder {
    private final StringBuilder text;
    private String separator = "";

    public FieldStringBuilder(Object owner) {
        this.text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public void addField(Object value, String name) {
        text.append(separator).append(name).append('=').append(value);
        separator = ", ";
    }

    public void addLong(String name, long value) {
        addField(value, name);
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
