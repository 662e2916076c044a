/*
 * Hands out per-thread sequence numbers from a singleton. Each thread keeps its own counter inside
 * one shared ThreadLocal.
 */
package app.logging4;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ThreadLocalCounter {
    public static final ThreadLocalCounter INSTANCE = new ThreadLocalCounter();

    /**
     * The ThreadLocal is created on first access through a Kotlin lazy, so loading the class does
     * not allocate it.
     */
    private static final Lazy<ThreadLocal<Integer>> lazyThreadLocal = LazyKt.lazy(() -> createThreadLocal());

    private ThreadLocalCounter() {
    }

    private final ThreadLocal<Integer> getThreadLocal() {
        return (ThreadLocal) lazyThreadLocal.getValue();
    }

    // Returns the current thread's count (starting at 0) and increments it.
    public final int nextValue() {
        Integer value = getThreadLocal().get();
        // A thread with no stored value counts as 0, so successive calls on that thread return 0,
        // 1, 2 and so on. The int wraps past Integer.MAX_VALUE.
        int number = value != null ? value.intValue() : 0;
        getThreadLocal().set(number + 1);
        return number;
    }

    private static final ThreadLocal<Integer> createThreadLocal() {
        return new ThreadLocal<>();
    }
}
