/* Stand-in for a component built by a dependency-injection factory from its providers; plain. */
package unnamed;

public final class CompositeInstance {
    public final Object[] parts;

    public CompositeInstance(LazyProvider a, LazyProvider b, LazyProvider c, LazyProvider d, ParamProvider e, ParamProvider f, TransportRuntimeParts g) {
        this.parts = new Object[] {a, b, c, d, e, f, g};
    }
}
