/*
 * Params map that starts from a copy of another map's entries, or from the empty instance.
 */
package unnamed;

public final class MutableParamsMap extends ParamsMap {

    public MutableParamsMap() {
        this(EmptyParamsMap.INSTANCE);
    }

    public MutableParamsMap(ParamsMap creationExtras) {
        // A null source throws before anything is copied.
        if (creationExtras == null) {
            throw new NullPointerException();
        }
        this.map.putAll(creationExtras.map);
    }
}
