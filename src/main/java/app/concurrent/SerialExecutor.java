/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor; each wrapped
 * task's finally block starts the next queued one, even if the task throws.
 */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void runNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable r) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    r.run();
                } finally {
                    runNext();
                }
            }
        });

        // Start only when idle; a running task will pull this one when it ends.
        if (active == null) {
            runNext();
        }
    }
}
