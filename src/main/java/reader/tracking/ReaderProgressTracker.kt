/*
 * Persists reading progress for the open book whenever the observed fraction changes. On the first
 * save it may also report how far the position moved from the last saved progress.
 * startPercentObserver collects ProgressManager.progress, drops repeated values and waits for 500
 * ms of quiet. It then calls savePercentProgress, which builds a BookProgress from the book, the
 * EPUB info, the current page and the CFI range, and writes it to progressPreferences. setOpenAt
 * and setCfi store values read by that save, so they should be set before the first debounced
 * update. isInitialUpdatePending is cleared by the first save, so the comparison event fires at
 * most once per tracker instance.
 */
package reader.tracking

import app.book.model.Book2
import app.platform.catchAndLogIn
import app.reader.progress2.ProgressManager
import app.scope.ReaderScope
import app.sync5.ProgressJumpMetrics
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.core.storage.preferences.reader.ReaderProgressPreferences
import com.lanvivan.feature.cfi.BookProgress
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.feature.cfi.toCfiRange
import com.lanvivan.feature.reader2.numeration.api.NumerationManager
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import reader.content.ReaderContentState
import reader.epub.EpubManager
import reader.tracking.api.ReaderProgressController
import sync.progress.analytics.toProgressSourceValue
import javax.inject.Inject

/**
 * Сохраняет прогресс чтения при изменении процента.
 *
 * При первом обновлении прогресса, если книга открыта без [BookReaderParams.OpenAt]
 * и в [progressPreferences] есть сохранённый прогресс, отправляет в аналитику
 * разницу между сохранённым и текущим прогрессом.
 **/
internal class ReaderProgressTracker @Inject constructor(
    private val progressPreferences: ReaderProgressPreferences,
    private val bookManager: ReaderContentState,
    private val epubManager: EpubManager,
    private val progressManager: ProgressManager,
    private val numerationManager: NumerationManager,
    private val coroutineScope: ReaderScope,
    private val settingsManager: ReaderSettingsManager,
    private val jumpsCollector: ProgressJumpMetrics,
) : ReaderProgressController {

    // flag indicating that we're waiting for the first update
    private var isInitialUpdatePending = true
    /**
     * When non-null, the first save skips the comparison event.
     */
    private var openAt: BookReaderParams.OpenAt? = null

    /** Текущий [Cfi]. */
    private var cfi: Cfi? = null

    /** Отправка в аналитику разницы между сохранённым и текущим прогрессом. */
    private fun sendProgressEvent(
        oldProgress: BookProgress,
        newProgress: BookProgress,
        book: Book2,
        openCfiRange: CfiRange?,
    ) {
        val oldPage = oldProgress.page
        val newPage = newProgress.page
        // The page difference is computed only when both pages are known. For example, old page 12
        // and new page 30 give 18.
        val pagesDiff = if (oldPage != null && newPage != null) {
            newPage - oldPage
        } else {
            null
        }
        // Milliseconds become whole minutes by integer division, so 150000 ms gives 2.
        val timeDiff = (newProgress.timestamp - oldProgress.timestamp) / 60000
        val previousRange = oldProgress.toCfiRange()
        val previousPoint = previousRange?.start

        // The current point comes from the Cfi stored by setCfi, not from the progress manager's
        // range that savePercentProgress saves.
        val currentRange = getCfi()?.toRange()
        val currentPoint = currentRange?.start
        // True when the stored start point equals the current one, including when both are null.
        val currentIsOpenAt = previousPoint == currentPoint
        // False when either the current point or the open range is null. Otherwise it tests
        // containment in the range passed in by savePercentProgress.
        val currentInRange = currentPoint != null &&
            openCfiRange != null &&
            openCfiRange.contains(currentPoint)

        jumpsCollector.recordProgressJumpBack(
            oldProgress.percent,
            newProgress.percent,
            book.isHtml
        )
        AppAnalytics.instance.trackReaderLastOpenDiff(
            bookUuid = book.uuid,
            documentUuid = newProgress.documentUuid,
            source = book.card?.uuid,
            diffPercent = newProgress.percent - oldProgress.percent,
            diffPages = pagesDiff,
            diffMinutes = timeDiff.toInt(),
            currentPercent = newProgress.percent,
            currentPage = newProgress.page,
            isSerialEpisode = book.isSerialEpisode,
            currentSource = book.progressOrDefault?.source?.let(::toProgressSourceValue),
            isHorizontalMode = settingsManager.horizontalMode.value,
            isVerticalMode = !oldProgress.isOldReader,
            isLegacyFb2 = false,
            isLastOpenAtProgress = currentIsOpenAt,
            isLastOpenAtParagraph = currentInRange,
            lastReadingTrackerCfi = previousPoint?.toString(),
            currentReadingTrackerCfi = currentPoint?.toString(),
            cfiOfOpenAt = openCfiRange?.toString(),
        )
    }

    private suspend fun savePercentProgress(percent: Double) {
        val book = bookManager.refreshContent()
        val epubInfo = epubManager.getEpubInfo()
        val page = numerationManager.currentPage.value
        val cfiRange = progressManager.getCfi().value
        val progress = BookProgress(
            percent = percent * 100,
            page = page,
            documentUuid = epubInfo.documentUuid,
            source = book.card?.uuid,
            timestamp = System.currentTimeMillis(),
            isOldReader = false,
            cfi = cfiRange?.start?.toString(),
            cfiRangePoint = cfiRange?.end?.toString(),
        )

        val isOpenAtNull = getOpenAt() == null
        // The stored progress is read before it is overwritten below, so lastProgress still holds
        // the previous save.
        val lastProgress = progressPreferences.get(book.uuid)
        // The event fires only on the first save, only without an open-at target and only when
        // progress was stored earlier for this book uuid.
        if (isInitialUpdatePending && isOpenAtNull && lastProgress != null) {
            sendProgressEvent(lastProgress, progress, book, cfiRange)
        }
        // The flag is cleared even when no event was sent, so later saves never report.
        isInitialUpdatePending = false
        // Writing after the comparison matters. Saving first would make the comparison read the
        // new progress back.
        progressPreferences.set(book.uuid, progress)
    }

    /** @inheritdoc */
    override fun setOpenAt(openAt: BookReaderParams.OpenAt?) {
        this.openAt = openAt
    }

    /** @inheritdoc */
    override fun setCfi(cfi: Cfi?) {
        this.cfi = cfi
    }

    /** @inheritdoc */
    override fun startPercentObserver() {
        progressManager.progress
            .distinctUntilChanged()
            .debounce(500)
            .onEach { savePercentProgress(it) }
            .catchAndLogIn(coroutineScope)
    }

    fun getCfi(): Cfi? = cfi

    fun getOpenAt(): BookReaderParams.OpenAt? = openAt

    companion object
}
