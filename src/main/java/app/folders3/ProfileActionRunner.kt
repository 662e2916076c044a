/*
 * Runs actions inside a profile-wide coroutine scope and hands each caller the action's result.
 * Running actions are tracked in a map from their job to the action. A new action checks that map
 * first: it either gives up because an equivalent action is running, or cancels the actions it
 * replaces. The caller suspends on a deferred that the action's own job completes, or that is
 * completed exceptionally when the action is dropped or the scope is no longer active.
 */
package app.folders3

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ProfileActionRunner(private val profileScope: CoroutineScope) {
    /**
     * Keyed by the inner job that runs execute; an entry is added after the replace checks and
     * removed once that job ends or is cancelled.
     */
    private val jobs = LinkedHashMap<Job, Action2>()

    suspend fun run(action: Action2): Any? {
        val result = CompletableDeferred<Any?>()
        profileScope.apply {
            if (isActive) {
                launch {
                    // An equivalent running action makes this one redundant; replaced actions are cancelled.
                    val iterator = jobs.entries.iterator()
                    while (iterator.hasNext()) {
                        val (job, activeAction) = iterator.next()
                        if (action.replacesAll(activeAction)) {
                            // The caller gets a CancellationException, not the result of the other
                            // action.
                            result.completeExceptionally(CancellationException())
                            return@launch
                        }
                        if (action.replaces(activeAction)) {
                            job.cancel()
                            iterator.remove()
                        }
                    }

                    // Because this is a child of the outer launch, cancelling it through a later
                    // replaces() stops only execute. The resulting CancellationException is caught
                    // below and completes result exceptionally.
                    val actionJob = launch {
                        try {
                            result.complete(action.execute())
                        } catch (e: Throwable) {
                            result.completeExceptionally(e)
                        }
                    }
                    jobs[actionJob] = action
                    try {
                        actionJob.join()
                    } finally {
                        jobs.remove(actionJob)
                    }
                }
            } else {
                result.completeExceptionally(CancellationException())
            }
        }

        // Suspends until one of the branches above completes result.
        return result.await()
    }
}
