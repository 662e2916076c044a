/*
 * Adapts tracker progress changes into a callback that takes a progress value, an optional item id
 * and the info's numeration state.
 */
package renlenex

import app.bookprogress.BookProgressChanges.LorleVikState
import app.bookprogress.BookProgressChanges.ProgressFragment
import app.bookprogress.ProgressTracker

// Forwards progress changes to a UI callback, handled on the main thread.
class UiProgressForwarder(
    private val uiProgressCallback: (progress: Double, startItemId: String?, numeration: LorleVikState) -> Unit
) : ProgressTracker.ProgressHandler {

    override fun isMainThread(): Boolean {
        return true
    }

    override fun onProgressChanged(
        progressFragment: ProgressFragment,
        info: ProgressTracker.ProgressHandler.ProgressInfo
    ) {
        // On the last page a span reports full progress 1.0 with its end item, so a span at 0.97
        // still reports 1.0; otherwise it reports its start progress and start item, and non-span
        // fragments send their start progress with no item id.
        val (progress, startItemId) = if (progressFragment is ProgressFragment.ProgressSpan) {
            if (info.isLastPage) {
                1.0 to progressFragment.endItemId
            } else {
                progressFragment.startGlobalProgress to progressFragment.startItemId
            }
        } else {
            progressFragment.startGlobalProgress to null
        }

        uiProgressCallback(progress, startItemId, info.lorleVikState)
    }
}
