/*
 * Handles each sync state it receives. It first logs the state under the presenter's tag when one
 * exists. It then reads the book from the repository and passes it to onFinished if the presenter
 * accepts it.
 */
package com.lanvivan.app.presenters.reader

import androidx.work.WorkInfo
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Book2
import kotlinx.coroutines.flow.D
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.f

/**
 * Обработчик окончания синхронизации из [BookReaderActivityPresenter.subscribeToSyncFinished].
 */
internal class SyncFinishedCollector(
    private val presenter: BookReaderActivityPresenter,
    private val book: Book2,
    private val onFinished: (Book2) -> Unit,
) : FlowCollector<WorkInfo.State> {
    override suspend fun emit(it: WorkInfo.State) {
        presenter.getSyncErrorMessage()?.let { tag ->
            Logger.debug(tag, "subscribeToSyncFinished: it = $it")
        }

        // The chain stops on a null result or when shouldHandleBook rejects it, so onFinished runs
        // at most once per emitted state.
        presenter.bookRepository.observeBook(book).f().D()
            ?.takeIf { presenter.shouldHandleBook(it) }
            ?.also(onFinished)
    }
}
