/*
 * Saves reading progress for the current comic from confirmed positions reported by the position
 * tracker. Each confirmed position replaces the value in pageInfoState. A flow started at
 * construction debounces that value and drops repeated pages before saving. Going to background
 * and saveViewingInBackground save the latest value directly. Every save sends the page after the
 * current one, the comic's session id and the time from getAndReset.
 */
package reader.viewing

import kotlinx.coroutines.CoroutineScope
import app.book.model.Comicbook
import app.platform.catchAndLogIn
import app.platform.launchSafe
import app.platform.observeGoesBackground
import app.progress.ProgressSaver
import com.lanvivan.app.comics.ComicsManagerWrapper
import com.lanvivan.common.logger.Logger
import consumption.ConsumptionSessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import position2.PositionTracker
import position2.PositionTracker.PositionHandler.PositionInfo

internal class SaveViewingHandler(
    private val saveViewingUsecase: ProgressSaver<Comicbook>,
    private val timeSpentManager: ComicsManagerWrapper,
    private val viewModelScope: CoroutineScope,
    private val singletonScope: CoroutineScope,
    private val consumptionSessionManager: ConsumptionSessionManager,
    private val comicbookProvider: () -> Comicbook?
) : PositionTracker.PositionHandler {

    /**
     * Null until the first confirmed position arrives; it holds only the latest page and is the
     * fallback for saves that get no page.
     */
    private val pageInfoState = MutableStateFlow<PageWithInfo?>(null)

    init {
        observePageChanges()
        observeAppBackground()
    }

    private fun observeAppBackground() {
        viewModelScope.observeGoesBackground {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, TAG, "observeAppGoesBackground(): app goes to background", null)
            }
            // This save runs in viewModelScope and uses the latest page, skipping both the
            // debounce and the page-index check.
            viewModelScope.launchSafe {
                saveViewing()
            }
        }
    }

    private fun observePageChanges() {
        // Waits for 500 ms without a new confirmed page, then saves only when the page index
        // differs from the last saved one; saves run one after another, so a newer page waits for
        // an unfinished save.
        pageInfoState
            .debounce(500)
            .filterNotNull()
            .distinctUntilChangedBy { it.pageIndex }
            .map { saveViewing(it) }
            .catchAndLogIn(viewModelScope)
    }

    // Falls back to the latest known page when no page is given.
    private suspend fun saveViewing(pageWithInfo: PageWithInfo? = null) {
        // Nothing is saved before any confirmed position arrives or while the comic is
        // unavailable.
        val current = pageWithInfo ?: pageInfoState.value ?: return
        val comicbook = comicbookProvider() ?: return
        // Reached only after both checks pass, so getAndReset is not called when nothing is saved.
        val timeSpent = timeSpentManager.getAndReset()
        val consumptionSession = consumptionSessionManager.getSessionId(comicbook.uuid)
        // The saved position is one past the shown page, so page index 4 is stored as 5.
        saveViewingUsecase.saveProgress(
            content = comicbook,
            position = current.nextPageIndex,
            documentUuid = current.info.importUrn,
            readingTime = timeSpent,
            sessionUuid = consumptionSession
        )
    }

    override fun onPositionChanged(pageIndex: Int, info: PositionInfo) {
        // Unconfirmed positions are dropped, so they never reach a save.
        if (!info.isConfirmed) return

        pageInfoState.value = PageWithInfo(pageIndex, info)
    }

    fun saveViewingInBackground() {
        // Runs in singletonScope rather than viewModelScope. Like the background save, it may
        // store a page the flow has already saved.
        singletonScope.launchSafe {
            saveViewing()
        }
    }

    private data class PageWithInfo(
        val pageIndex: Int,
        val info: PositionInfo
    ) {
        val nextPageIndex: Int = pageIndex + 1
    }

    companion object {
        private const val TAG = "SaveViewingHandler"
    }
}
