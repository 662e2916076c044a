/*
 * Thread factory that gives every thread the same fixed name and wraps each task in
 * BackgroundRunnable to reset its priority.
 */
package threading2;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String threadName;

    public NamedThreadFactory(String name) {
        // A null name is rejected at construction with the given message.
        this.threadName = Preconditions.checkNotNull(name, "Name must not be null");
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new BackgroundRunnable(runnable, 0));
        // All threads share this exact name, so they cannot be told apart by name alone.
        newThread.setName(this.threadName);
        return newThread;
    }
}
