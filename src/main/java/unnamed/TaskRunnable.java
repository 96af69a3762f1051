/*
 * Runs one of several small jobs chosen by the mode byte. Modes 0 and 2 do nothing, mode 1 loads
 * EmojiCompat inside a trace section, and any other mode sweeps ExecutorRegistry.executors;
 * toString reports mode 2 as EmptyRunnable.
 */
package unnamed;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final byte mode;

    public TaskRunnable(byte mode) {
        this.mode = mode;
    }

    /**
     * Ignores both arguments and behaves as mode 0.
     */
    public TaskRunnable(TaskOwner owner, int ign) {
        this((byte) 0);
    }

    private void noOp() {
    }

    private void noOpAlternate() {
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                return;
            }
            case 1: {
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } catch (Throwable e) {
                    // The trace section is closed on failure as well, and the original throwable
                    // is rethrown unchanged.
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return;
            }
            case 2: {
                return;
            }
        }
        // Drop executors that were shut down and purge cancelled tasks from the rest
        ArrayList arrayList = new ArrayList(((AbstractMap) ExecutorRegistry.executors).keySet());
        int n = arrayList.size();
        for (int i = 0; i < n; ++i) {
            ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) arrayList.get(i);
            if (executor.isShutdown()) {
                ExecutorRegistry.executors.remove(executor);
                continue;
            }
            executor.purge();
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            default: {
                return super.toString();
            }
            // Mode 2 falls out of the switch to the fixed name, while every other mode uses
            // Object's default.
            case 2: 
        }
        return "EmptyRunnable";
    }
}
