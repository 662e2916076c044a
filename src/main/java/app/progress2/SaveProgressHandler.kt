/*
 * Saves the reader's position whenever the CFI or the book's purchase status changes.
 * startSaveProgress combines the CFI flow with a Boolean flow mapped from isPurchased. Every
 * combined value caches the collapsed CFI and percent locally. When the flag is true, the updated
 * card is also saved through the episode or book use case. The combined flow is passed to
 * catchAndLogIn with the injected scope.
 */
package app.progress2

import app.book.model.isPurchased
import app.book.model.Book2
import app.platform.catchAndLogIn
import app.reader.progress2.BookProgressCache
import app.reader.progress2.CachedBookProgress
import app.reader.progress2.ProgressManager
import app.usecase2.SaveBookProgressUsecase
import app.util6.DateUtils2
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.serial.SaveEpisodeProgressUsecase
import com.lanvivan.feature.cfi.CfiRange
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import reader.content.ReaderContentState

class SaveProgressHandler @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val progressManager: ProgressManager,
    private val saveBookProgressUsecase: SaveBookProgressUsecase,
    private val saveEpisodeProgressUsecase: SaveEpisodeProgressUsecase,
    private val bookManager: ReaderContentState,
) {

    private fun createProgressFlow(): Flow<Boolean> {
        // distinctUntilChanged keeps repeated book emissions with the same purchased flag from
        // re-running the combine. If the flag goes from false to true, the last CFI is combined
        // again and saved remotely.
        return ProgressSyncFlow(bookManager.observeProgress())
            .distinctUntilChanged()
    }

    fun startSaveProgress() {
        // combine calls invokeWithCfi only after both flows have emitted at least once. From then
        // on, a new value from either side triggers it.
        combine(progressManager.cfiFlowSource, createProgressFlow()) { cfi, sync ->
            invokeWithCfi(cfi, sync)
        }
            .catchAndLogIn(coroutineScope)
    }

    private suspend fun invokeWithCfi(cfi: CfiRange, sync: Boolean) {
        // The percent comes from the progress manager when the call runs, not from the CFI passed
        // in.
        val progress = progressManager.percent
        val lastCfi = cfi.toCollapsedCfi().toString()
        val cachedBook = bookManager.getCurrentBook()
        // With no current book, nothing is cached or saved.
        if (cachedBook == null) return
        // cache new progress locally first
        BookProgressCache.setCachedProgress(
            CachedBookProgress(
                uuid = cachedBook.uuid,
                cfi = lastCfi,
                progress = progress
            )
        )
        // An unpurchased book keeps its progress only in the local cache.
        if (!sync) return

        // If the book has no card, cardInfo is null, and the book is saved with a null card.
        val cardInfo = cachedBook.card?.copy(
            progress = progress,
            accessedAt = DateUtils2.currentTimeSeconds(),
            cfi = lastCfi
        )
        val bookWithUpdatedCard = cachedBook.copy(
            card = cardInfo
        )
        // Serial episodes go to the episode use case; every other book goes to the book use case.
        if (bookWithUpdatedCard.isSerialEpisode) {
            saveEpisodeProgressUsecase.saveEpisodeProgressAwait(bookWithUpdatedCard)
        } else {
            saveBookProgressUsecase.saveBookProgressAwait(bookWithUpdatedCard)
        }
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority()) {
            Logger.log(priority, "SaveProgressHandler", "saved progress $progress, cfi $lastCfi", null)
        }
    }

    // maps each emitted book to its isPurchased flag
    private class ProgressSyncFlow(
        private val upstream: Flow<Book2>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ProgressSyncCollector(collector))
        }
    }

    private class ProgressSyncCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Book2> {
        override suspend fun emit(value: Book2) {
            collector.emit(value.isPurchased)
        }
    }

    companion object
}
