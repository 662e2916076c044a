/*
 * Saves reading progress whenever the tracker reports a confirmed progress span that has a CFI.
 * Each such report first stores a BookProgress in the reader progress preferences; on the
 * handler's first save it may also report a progress jump against the previously stored value. The
 * handler then updates a companion-level cache and writes an updated card through the book or
 * episode use case, chosen by sourceType. The optional CFI set through setBookCfi is used only for
 * the jump analytics, so it matters only if set before the first confirmed report.
 */
package app.caltelin

import app.book.model.Book2
import app.bookprogress.BookProgressChanges
import app.bookprogress.ProgressTracker
import app.layout.model.Bookmark
import app.rx.toV2Single
import app.sync5.ProgressJumpMetrics
import app.usecase2.SaveBookProgressUsecase
import app.util6.disposableDelegate
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.serial.SaveEpisodeProgressUsecase
import com.lanvivan.core.model.ICard
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderProgressPreferences
import com.lanvivan.feature.cfi.BookProgress
import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.cfi.toCfiRange
import sync.progress.analytics.progressSourceValue

class SaveProgressHandler(
    private val getBook: () -> Book2,
    private val saveBookProgressUsecase: SaveBookProgressUsecase,
    private val onBookSavedListener: (Book2) -> Unit,
    private val onBookSaveFailedListener: (Book2) -> Unit,
    private val saveEpisodeProgressUsecase: SaveEpisodeProgressUsecase,
    private val progressPreferences: ReaderProgressPreferences? = null,
    private val skipJumpTracking: Boolean = false,
    private val progressJumpsCollector: ProgressJumpMetrics,
) : ProgressTracker.ProgressHandler {

    private var saveBookProgressDisposable by disposableDelegate()
    private var saveEpisodeProgressDisposable by disposableDelegate()
    private var bookCfi: String? = null
    private var isFirstSave = true

    override fun onProgressChanged(
        progressFragment: BookProgressChanges.ProgressFragment,
        info: ProgressTracker.ProgressHandler.ProgressInfo
    ) {
        // Only confirmed reports of a ProgressSpan with a non-null CFI are saved; any other report
        // leaves the stored progress, the cache and the card untouched.
        if (!info.isConfirmed) return
        if (progressFragment !is BookProgressChanges.ProgressFragment.ProgressSpan) return
        val cfi = info.cfi
        if (cfi == null) return

        val book = getBook()
        // This must run before isFirstSave is cleared, so jump tracking inside saveProgress sees
        // the flag only on this handler's first save.
        saveProgress(progressFragment, info, book)
        if (isFirstSave) {
            isFirstSave = false
        }
        // The bookmark points at the start of the span: the document, its starting item and the
        // progress within that item.
        val bookmark = Bookmark.formatter.format(info.documentUuid, progressFragment.startItemId, progressFragment.startItemProgress)
        // The last page always counts as fully read
        val progress = if (!info.isLastPage) {
            (progressFragment.startGlobalProgress * 100).toInt()
        } else {
            100
        }
        // The card stores time in whole seconds, so milliseconds are divided by 1000.
        val updateTime = System.currentTimeMillis() / 1000L

        // Copying the card also forces the state to in-progress and clears finishedAt. When the
        // book has no card the result is null.
        val card = book.card?.copy(
            progress = progress,
            state = ICard.State.IN_PROGRESS,
            updatedAt = updateTime,
            finishedAt = null,
            bookmark = bookmark,
            cfi = cfi
        )
        Logger.debug("SaveBookProgressHandler") { "save progress $progress, bookmark $bookmark, cfi ${info.cfi} cfi_range ${info.cfiRange}" }
        // The shared cache is updated before the null-card check, so the getters return this value
        // even when no card is written.
        lastSavedProgress = CachedBookProgress(book.uuid, cfi, progress)
        if (card == null) {
            Logger.debug("SaveBookProgressHandler") { "The progress is not saved. Card is null." }
            return
        }
        val bookToSave = book.copy(card = card)

        // Only "html" and "serial_episode" sources are persisted. Any other sourceType stops after
        // the preferences and cache updates.
        when (bookToSave.sourceType) {
            "html" -> {
                saveBookProgressDisposable = saveBookProgressUsecase.saveBookProgress(bookToSave)
                    .toV2Single()
                    .subscribe(
                        { saved -> onBookSavedListener(saved) },
                        { onBookSaveFailedListener(bookToSave) }
                    )
            }

            "serial_episode" -> {
                saveEpisodeProgressDisposable = saveEpisodeProgressUsecase.saveEpisodeProgress(bookToSave)
                    .toV2Single()
                    .subscribe(
                        { saved -> onBookSavedListener(saved) },
                        { onBookSaveFailedListener(bookToSave) }
                    )
            }
        }
    }

    override fun release() {
        saveBookProgressDisposable = null
        saveEpisodeProgressDisposable = null
    }

    fun setBookCfi(bookCfi: String?) {
        this.bookCfi = bookCfi
    }

    private fun saveProgress(
        progressFragment: BookProgressChanges.ProgressFragment,
        info: ProgressTracker.ProgressHandler.ProgressInfo,
        book: Book2) {
        // The percent is startGlobalProgress scaled by 100 without truncation. The page is 1-based
        // (currentPageInBook + 1) and null unless the page state is Loaded.
        val progress = BookProgress(
            progressFragment.startGlobalProgress * 100.0,
            info.documentUuid,
            (info.lorleVikState as? BookProgressChanges.LorleVikState.Loaded)?.let { it.currentPageInBook + 1 },
            book.card?.uuid,
            System.currentTimeMillis(),
            true,
            info.cfiRange?.start?.toString(),
            info.cfiRange?.end?.toString(),
        )

        // The previous entry is read before the set below overwrites it, because the jump
        // comparison needs the old value.
        val lastBookProgress = progressPreferences?.get(book.uuid)

        // Jumps are tracked only against the progress stored before the first save
        if (isFirstSave && !skipJumpTracking && lastBookProgress != null) {
            trackProgressJump(lastBookProgress, progress, book, info.cfiRange)
        }
        progressPreferences?.set(book.uuid, progress)
    }

    private fun trackProgressJump(
        lastSaveProgress: BookProgress,
        newProgress: BookProgress,
        book: Book2,
        newCfiRange: CfiRange?
    ) {
        val lastPage = lastSaveProgress.page
        val newPage = newProgress.page
        // The page difference is null if either page is unknown; for example, page 12 followed by
        // page 15 gives 3.
        val pagesDiff = if (lastPage != null && newPage != null) {
            newPage - lastPage
        } else {
            null
        }
        // Integer division truncates to whole minutes, so 150000 ms gives 2.
        val recencyMin = (newProgress.timestamp - lastSaveProgress.timestamp) / 1000 / 60
        val lastSavedCfiStart = lastSaveProgress.toCfiRange()?.start
        val savedCfiStart = bookCfi?.toCfi()?.toRange()?.start
        // This is also true when both starts are null.
        val equalCfi = lastSavedCfiStart == savedCfiStart
        // This is true only when the CFI passed to setBookCfi lies inside the newly reported
        // range.
        val isLastPosition = savedCfiStart != null && newCfiRange != null && newCfiRange.contains(savedCfiStart)
        // This is recorded on every tracked first save, whichever direction the percent moved.
        progressJumpsCollector.recordProgressJumpBack(
            lastSaveProgress.percent,
            newProgress.percent,
            book.isHtml,
        )
        AppAnalytics.instance.trackReaderLastOpenDiff(
            bookId = book.uuid,
            openType = newProgress.documentUuid,
            documentUuid = book.card?.uuid,
            percentDiff = newProgress.percent - lastSaveProgress.percent,
            pageDiff = pagesDiff,
            recencyMin = recencyMin.toInt(),
            lastPercent = newProgress.percent,
            lastPage = newProgress.page,
            isEpisode = book.isSerialEpisode,
            source = book.progressOrDefault?.source?.progressSourceValue,
            isScrollEnabled = ReaderPreferences.isScroll(),
            isOldReader = lastSaveProgress.isOldReader,
            isOldCfiSaved = true,
            sameCfi = equalCfi,
            isLastPosition = isLastPosition,
            anchorCfiStart = lastSavedCfiStart?.toString(),
            cfiStart = savedCfiStart?.toString(),
            cfiRange = newCfiRange?.toString(),
        )
    }

    companion object {
        /**
         * A single slot is shared by every instance and holds only the most recent save of any
         * book.
         */
        private var lastSavedProgress: CachedBookProgress? = null

        /**
         * Returns null unless the cached save belongs to the given book.
         */
        fun getCachedCfi(bookId: String): String? {
            return lastSavedProgress?.takeIf { it.bookId == bookId }?.cfi
        }

        fun getCachedProgress(bookId: String): Int? {
            return lastSavedProgress?.takeIf { it.bookId == bookId }?.progress
        }

        private data class CachedBookProgress(val bookId: String, val cfi: String, val progress: Int)
    }
}
