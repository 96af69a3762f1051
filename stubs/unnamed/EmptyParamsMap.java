/*
 * Stands in for AndroidX's CreationExtras.Empty.
 */
package unnamed;

public final class EmptyParamsMap extends ParamsMap {
    public static final EmptyParamsMap INSTANCE = new EmptyParamsMap();
}
