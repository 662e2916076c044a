package app.progress2

import app.platform.catchAndLogIn
import app.platform.launchSafe
import app.platform.observeGoesBackground
import app.player3.Player2
import app.progress.sync.SaveReadingUseCase
import app.reader.progress2.ProgressManager
import app.reader.sync.TimeSpentManagerWrapper
import com.lanvivan.common.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import reader.content.ReaderContentState
import epub.EpubManager
import consumption.ConsumptionSessionManager

class SaveReadingHandler @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val progressManager: ProgressManager,
    private val saveReadingUsecase: SaveReadingUseCase,
    private val bookManager: ReaderContentState,
    private val epubManager: EpubManager,
    private val synthesisUIManager: Player2,
    private val timeSpentManager: TimeSpentManagerWrapper,
    private val consumptionSessionManager: ConsumptionSessionManager,
    private val singletonScope: CoroutineScope
) {
    /**
     * Each save reads the latest CFI, the time spent since the previous read and a freshly
     * refreshed book, then passes them with the document UUID, the progress value and the session
     * id for this book to the use case.
     */
    private suspend fun saveReading(force: Boolean = false) {
        // While the player reports isLoading, ordinary saves are skipped; only the forced call
        // from observeSynthesisState gets through at that moment.
        if (synthesisUIManager.isLoading && !force) return

        // With no CFI yet there is no position to store, so the method returns before touching the
        // time counter.
        val cfi = progressManager.getCfi().value ?: return
        // Time is read only after the CFI check, so an early return leaves the accumulated seconds
        // for the next save.
        val elapsedTimeSeconds = timeSpentManager.getAndReset()
        val book = bookManager.refreshContent()
        saveReadingUsecase(
            book.uuid,
            epubManager.loadMetadata().documentUuid,
            book.extraInfo,
            cfi,
            false,
            progressManager.progress,
            elapsedTimeSeconds = elapsedTimeSeconds,
            sessionId = consumptionSessionManager.getSessionId(book.uuid)
        )
    }

    /**
     * Launches one non-forced save in singletonScope; any repetition is up to the caller.
     */
    fun saveReadingPeriodically() {
        singletonScope.launchSafe {
            saveReading()
        }
    }

    /**
     * После того как перевернули страничку быстро подерд. ничего не сохраняем
     */
    @OptIn(FlowPreview::class)
    private fun observeCfiChanges() {
        // A save runs only after the CFI has stayed unchanged for 1000 ms.
        progressManager.cfiFlowSource
            .debounce(1_000)
            .onEach { saveReading() }
            .catchAndLogIn(coroutineScope)
    }

    /**
     * Сохраняем когда приложение свернули
     */
    private fun observeAppGoesBackground() {
        coroutineScope.observeGoesBackground {
            Logger.d(
                tag = "SaveReadingHandler",
                message = "observeAppGoesBackground(): app goes to background"
            )
            // The save runs in its own coroutine, so the background callback does not wait for it.
            coroutineScope.launchSafe {
                saveReading()
            }
        }
    }

    private fun observeSynthesisState() {
        synthesisUIManager.snackbarFlow
            .map {
                // Snackbar emissions act only as a trigger for sampling isLoading, and
                // distinctUntilChanged passes just the true/false transitions.
                synthesisUIManager.isLoading
            }
            .distinctUntilChanged()
            .onEach { isStarted ->
                Logger.d(
                    tag = "SaveReadingHandler",
                    message = "observeSynthesisState(): isStarted $isStarted"
                )
                // When loading turns true, tracking resumes and a forced save bypasses the
                // isLoading guard.
                if (isStarted) {
                    timeSpentManager.resumeTracking()
                    saveReading(true)
                } else {
                    // When loading turns false, the consumption session is reset and time tracking
                    // pauses.
                    consumptionSessionManager.resetSession()
                    timeSpentManager.pauseTracking()
                }
            }.launchIn(coroutineScope)
    }

    /**
     * Each call registers another set of observers, so repeated calls would trigger duplicate
     * saves for the same change.
     */
    fun start() {
        observeCfiChanges()
        observeAppGoesBackground()
        observeSynthesisState()
    }

    companion object
}
