/*
 * Wraps a Runnable so it runs at default thread priority, which is set on the running thread just
 * before the task starts.
 */
package threading2;

import android.os.Process;

final class BackgroundRunnable implements Runnable {
    private final Runnable delegate;

    public BackgroundRunnable(Runnable runnable, int flags) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(0);
        this.delegate.run();
    }
}
