/*
 * Saves a CFI-based reading record for each new confirmed reading position. This happens only
 * while the NEW_CFI_READINGS toggle is on and speech synthesis is not active. Repeated changes for
 * the same CFI range are skipped by comparing against the last range handled. The save runs in a
 * coroutine that looks up the book, episode and range text. A failure is logged, not rethrown.
 */
package app.caltelin

import app.bookprogress.BookProgressChanges
import app.bookprogress.ProgressTracker.ProgressHandler
import app.featuretoggle.GetFeatureToggleUsecase
import app.platform.launchSafeWith
import app.progress.sync.SaveReadingUseCase
import app.reader.progress.CfiTextProvider
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.FeaturesRepository.FeatureTogglesConfig
import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.reader.book.BookReader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import reader.synthesis.SynthesisUiManager

class SaveReadingCfiHandler  @Inject constructor(
        private val saveReadingUsecase: SaveReadingUseCase,
    private val coroutineScope: CoroutineScope,
    private val bookReader: BookReader,
    private val synthesisUIManager: SynthesisUiManager,
    private val getFeatureToggleUsecase: GetFeatureToggleUsecase,
) : ProgressHandler {

    /**
     * Last range accepted for saving. It is set before the save runs, so a failed save is not
     * repeated for the same range.
     */
    private var lastCfiRange: CfiRange? = null

    override fun onProgressChanged(progressFragment: BookProgressChanges.ProgressFragment, info: ProgressHandler.ProgressInfo) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SaveReading2Handler", "handle reading cfi ${info.cfi} cfi range ${info.cfiRange}", null)
        }
        if (getFeatureToggleUsecase.isEnabled(FeatureTogglesConfig.NEW_CFI_READINGS) && !synthesisUIManager.isSynthesisActive() && info.isConfirmed) {
            // Changes without a CFI range save nothing and leave lastCfiRange unchanged.
            info.cfiRange?.let { cfiRange ->
                if (lastCfiRange == cfiRange) {
                    return
                }
                lastCfiRange = cfiRange
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "SaveReading2Handler", "save reading cfi ${info.cfi} cfi_range ${info.cfiRange}", null)
                }
                // Progress is a whole percentage truncated by toInt, for example a
                // startGlobalProgress of 0.537 gives 53.
                val expProgress = if (!info.isLastPage) {
                    (progressFragment.startGlobalProgress * 100).toInt()
                } else {
                    100 // if it's last page of book we just always set progress to 100%
                }
                // The book uuid, the episode info and the range text are read inside the
                // coroutine, when it runs, not at the moment of the progress change.
                launchSafeWith(
                    coroutineScope = coroutineScope,
                    block = {
                        val bookUuid = bookReader.getBookUuid()
                        val documentUuid = info.documentUuid
                        val episode = bookReader.getBook().episodeInfo
                        val textFromRange = CfiTextProvider.instance.getTextFromRange(cfiRange)
                        saveReadingUsecase(
                            bookUuid,
                            documentUuid,
                            episodeInfo = episode,
                            cfiRange,
                            isFast = false,
                            expProgress,
                            textFromRange
                        )
                    },
                    onError = {
                        Logger.log(Logger.Priority.ERROR, "SaveReading2Handler", "Failed saving reading", it)
                    },
                )
            }
        }
    }

    companion object
}
