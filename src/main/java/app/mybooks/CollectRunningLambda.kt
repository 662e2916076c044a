/*
 * Function object that suspends on the view model's sync worker state flow.
 */
package app.mybooks

import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

private class CollectRunningLambda(
    private val viewModel: MyBooksViewModel
) : suspend (CoroutineScope) -> WorkInfo.State {
    // Suspends until the sync worker reports the RUNNING state
    override suspend operator fun invoke(scope: CoroutineScope): WorkInfo.State {
        // first throws NoSuchElementException if the flow completes with no RUNNING value.
        return viewModel.syncWorkerFlow.first {
            it == WorkInfo.State.RUNNING
        }
    }
}
