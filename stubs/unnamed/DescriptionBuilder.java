/*
 * Stands in for Guava's ToStringHelper as gRPC's toString methods use it: ClassName{a=1, b=2}.
 */
package unnamed;

public final class DescriptionBuilder {
    private final StringBuilder text;
    private String separator = "";

    public DescriptionBuilder(Object owner) {
        this.text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public void add(Object value, String name) {
        text.append(separator).append(name).append('=').append(value);
        separator = ", ";
    }

    /**
     * Prints name=value, whereas Guava's addValue takes no name and appends the value alone.
     */
    public void addValue(Object value, String name) {
        add(value, name);
    }

    public void addField(String name, String value) {
        add(value, name);
    }

    public void addFlag(String name, boolean value) {
        add(value, name);
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
