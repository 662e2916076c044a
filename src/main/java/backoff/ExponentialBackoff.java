/*
 * Retry policy that doubles a two-second base per attempt, stopping at step 3, then adds jitter up
 * to that same amount. Attempt 0 yields 2000 to 3999 ms; attempt 3 or later yields 16000 to 31999
 * ms.
 */
package backoff;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class ExponentialBackoff implements BackoffPolicy2 {
    private final Random random = new Random();
    private final long baseDelayMs = TimeUnit.SECONDS.toMillis(2);

    @Override
    public long nextDelay(int i) {
        int opId = Math.min(3, i);
        long delayMs = baseDelayMs * (1 << opId);
        return delayMs + Math.abs(random.nextLong()) % delayMs;
    }
}
