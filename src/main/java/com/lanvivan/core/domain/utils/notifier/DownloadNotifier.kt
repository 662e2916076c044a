package com.lanvivan.core.domain.utils.notifier

import app.book.model.Annotated

/**
 * Progress values: 0..99 percent, 100 finished, -1 reset, as documented below.
 */
interface DownloadNotifier {
    /**
     * Update book progress
     *
     * @param progress is:
     *  - [0..99] means progress percent from 0 - 99 %
     *  - 100 means progress ended
     *  - -1 means that book was reseted
     */
    fun updateProgress(book: Annotated, progress: Int)

    fun reset(book: Annotated)

    fun notifyError(book: Annotated, error: Throwable)

    public fun notifyComplete(book: Annotated)

    data class Status(val progress: Int, val error: Throwable? = null) {
        // Only 100 counts as complete; 1000000 does not.
        val isComplete: Boolean get() = progress == 100

        companion object {
            private val NOT_STARTED = Status(-1)
        }
    }
}
