package app.executor;

import app.concurrent.ThreadAwareExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one at a time, in submission order, on the wrapped executor. Its "main thread" is
 * the thread running its current task.
 */
public class SerialExecutor implements ThreadAwareExecutor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;
    private volatile Thread runningThread;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (tasks) {
            tasks.offer(() -> {
                runningThread = Thread.currentThread();
                try {
                    command.run();
                } finally {
                    runningThread = null;
                    scheduleNext();
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }
    }

    private void scheduleNext() {
        synchronized (tasks) {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }

    @Override
    public boolean isMainThread() {
        return Thread.currentThread() == runningThread;
    }
}
