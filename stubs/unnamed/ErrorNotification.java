/* Stand-in for Rx's error notification: an error travelling as a queued value. */
package unnamed;

public final class ErrorNotification {
    public final Throwable error;

    public ErrorNotification(Throwable error) {
        this.error = error;
    }
}
