/*
 * Retry policy that doubles a two-second base up to step 3 and adds a fixed jitter in [0, 4000)
 * ms. Attempt 0 yields 2000 to 5999 ms; attempt 3 or later yields 16000 to 19999 ms.
 */
package backoff;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class JitterBackoff implements BackoffPolicy2 {
    private final Random random = new Random();
    private final long baseDelayMs = TimeUnit.SECONDS.toMillis(2);
    private long jitterMs = baseDelayMs * 2;

    @Override
    public long nextDelay(int i) {
        long jitter = Math.abs(random.nextLong()) % jitterMs;
        int opId = Math.min(3, i);
        return baseDelayMs * (1 << opId) + jitter;
    }
}
