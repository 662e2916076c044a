/*
 * Error handler shaped like a flow catch block. It logs the throwable, labelled
 * subscribeToSyncFinished, under the tag returned by getSyncErrorMessage, and skips logging
 * entirely when that tag is null.
 */
package com.lanvivan.app.presenters.reader

import androidx.work.WorkInfo
import com.lanvivan.common.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Логирование ошибки при прослушивании выполнения синхронизации [BookReaderActivityPresenter.subscribeToSyncFinished].
 */
internal class SyncErrorLogger(
    private val presenter: BookReaderActivityPresenter,
) {
    suspend operator fun invoke(collector: FlowCollector<WorkInfo.State>, t: Throwable) {
        presenter.getSyncErrorMessage()?.let {
            Logger.error(it, "subscribeToSyncFinished()", t)
        }
    }
}
