/*
 * Thread factory that names each thread with a fixed prefix plus a sequence number and resets its
 * priority through BackgroundRunnable.
 */
package threading2;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CountingThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger();
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String threadName;

    public CountingThreadFactory(String name) {
        // A null name fails here, at construction, rather than later when a thread is created.
        this.threadName = Preconditions.checkNotNull(name, "Name must not be null");
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new BackgroundRunnable(runnable, 0));
        // Numbers start at 0 and increase atomically; for example, the name io yields io[0], then
        // io[1].
        newThread.setName(this.threadName + "[" + this.counter.getAndIncrement() + "]");
        return newThread;
    }
}
