/*
 * Hands out process-wide integer ids from one static atomic counter, so any thread may call
 * nextId; the first call returns 501.
 */
package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    public static final IdGenerator instance = new IdGenerator();
    public static final int DEFAULT_SIZE = 8;
    private static final AtomicInteger counter = new AtomicInteger(500);

    private IdGenerator() {
    }

    public final int nextId() {
        return counter.incrementAndGet();
    }
}
