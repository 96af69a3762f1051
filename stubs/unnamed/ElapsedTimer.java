/*
 * Stands in for a merged class in its Guava Stopwatch role: measures the time since start().
 */
package unnamed;

public final class ElapsedTimer {
    public boolean running;
    private long startNanos;

    public ElapsedTimer(byte kind) {
    }

    public void start() {
        running = true;
        startNanos = System.nanoTime();
    }

    public long elapsedNanos() {
        return running ? System.nanoTime() - startNanos : 0;
    }
}
