/*
 * Stands in for the picker a panicking gRPC channel installs: every pick fails with the cause.
 */
package unnamed;

public final class ErrorPicker extends Helpers {
    public final Throwable cause;

    public ErrorPicker(Throwable cause) {
        this.cause = cause;
    }
}
