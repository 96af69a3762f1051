/* Stand-in for a merged helper class of the libraries; here only Rx's empty runnable. */
package unnamed;

public class ObjectUtils {
    public static final Runnable EMPTY_RUNNABLE = () -> { };
}
