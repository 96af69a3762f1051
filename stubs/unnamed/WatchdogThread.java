/*
 * Stands in for okio's watchdog: takes each expired AsyncTimeout off the queue and tells it, and
 * ends when the queue has stayed empty for a whole idle interval.
 */
package unnamed;

public final class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                AsyncTimeout expired;
                synchronized (AsyncTimeout.class) {
                    expired = AsyncTimeout.takeExpired();
                    if (expired == null) {
                        continue;
                    }
                    if (expired == AsyncTimeout.head) {
                        AsyncTimeout.head = null;
                        return;
                    }
                }
                expired.timedOut();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
