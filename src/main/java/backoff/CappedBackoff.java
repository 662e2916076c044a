/*
 * Computes retry delays that double from an initial value up to a cap and add random jitter after
 * the first attempt. The attempt counter lives in the object, so each nextDelay call advances it.
 */
package backoff;

import java.util.Random;

import kotlin.math.MathKt;

public final class CappedBackoff {
    private final long initialDelayMs;
    private final long maxDelayMs;
    private final Random random;
    private final long jitterRangeMs;
    private int maxStep;
    private int attempt;

    public CappedBackoff(long initial, long max) {
        this.initialDelayMs = initial;
        this.maxDelayMs = max;
        this.random = new Random();
        // Jitter falls in [0, 2 * initial). This range is used as a modulus, so a zero initial
        // delay would throw on the first call.
        this.jitterRangeMs = 2 * this.initialDelayMs;
        // maxStep is the number of doublings that reaches the cap: initial 1000 and max 8000 give
        // log2(8) = 3.
        this.maxStep = (int) MathKt.log2((float) this.maxDelayMs / this.initialDelayMs);
    }

    public final long nextDelay() {
        long jitter = Math.abs(random.nextLong()) % jitterRangeMs;
        // With initial 1000 and max 8000, attempt 0 gives 1000, attempt 1 gives 2000 plus jitter,
        // attempt 2 gives 4000 plus jitter, and attempts 3 onward give 8000 plus jitter.
        int opId = Math.min(maxStep, attempt);
        // The first step uses the initial delay without jitter
        long delay = opId == 0
                ? initialDelayMs
                : jitter + (opId == maxStep
                ? maxDelayMs
                : initialDelayMs * (1 << opId));
        ++attempt;
        return delay;
    }
}
