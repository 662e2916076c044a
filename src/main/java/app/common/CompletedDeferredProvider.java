package app.common;

import LN.A_2;
import LN.C0_2;
import LN.z0_2;

/**
 * Stateless singleton; the private constructor keeps instance as the only object.
 */
public final class CompletedDeferredProvider {
    public static final CompletedDeferredProvider instance = new CompletedDeferredProvider();

    private CompletedDeferredProvider() {
    }

    /**
     * Returns a job already completed, so awaiting it never suspends.
     */
    public final z0_2 createCompletedDeferred() {
        A_2 deferredJob = C0_2.b(null, 1, null);
        deferredJob.complete();
        return deferredJob;
    }
}
