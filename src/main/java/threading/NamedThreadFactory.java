/*
 * Counts threads across all newThread calls of one factory, so no two of its threads share a name.
 */
package threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes threads named "<prefix>-<n>" at the given java.lang.Thread priority. */
public class NamedThreadFactory implements ThreadFactory {

    private final String prefix;
    private final int priority;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String prefix, int priority) {
        this.prefix = prefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The shared atomic count starts at 1, so prefix "io" gives io-1, io-2, even across
        // concurrent calls.
        Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
        // A priority outside 1..10 throws IllegalArgumentException here.
        thread.setPriority(priority);
        return thread;
    }
}
