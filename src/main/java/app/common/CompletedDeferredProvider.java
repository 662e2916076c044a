/*
 * Hands out coroutine jobs that are already completed, so anything joining them resumes at once;
 * the shared instance holds no state.
 */
package app.common;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class CompletedDeferredProvider {
    public static final CompletedDeferredProvider instance = new CompletedDeferredProvider();

    private CompletedDeferredProvider() {
    }

    public final Job createCompletedDeferred() {
        // Passing null makes a root job with no parent, and each call returns a fresh job.
        CompletableJob deferredJob = JobKt.Job(null);
        deferredJob.complete();
        return deferredJob;
    }
}
