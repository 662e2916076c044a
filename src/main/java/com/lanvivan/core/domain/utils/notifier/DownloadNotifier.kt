package com.lanvivan.core.domain.utils.notifier

import app.book.model.Book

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
    fun updateProgress(book: Book, progress: Int)

    fun reset(book: Book)

    fun notifyError(book: Book, error: Throwable)

    public fun notifyComplete(book: Book)

    data class Status(val progress: Int, val error: Throwable? = null) {
        // Only 100 counts as complete; 1000000 does not.
        val isComplete: Boolean get() = progress == 100

        companion object {
            private val NOT_STARTED = Status(-1)
        }
    }
}
