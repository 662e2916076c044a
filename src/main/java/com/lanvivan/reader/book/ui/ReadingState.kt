/*
 * Holds the reader's current position, progress, bookmark and system UI flag as one immutable
 * State snapshot. Each setter swaps in a copy with one field changed, and the observable delegate
 * logs each real change.
 */
package com.lanvivan.reader.book.ui

import app.layout.model.Bookmark
import com.lanvivan.common.logger.Logger
import java.io.Serializable
import kotlin.properties.Delegates

internal class ReadingState {

    /**
     * The delegate fires after assignment, so innerState already equals new in the message. Equal
     * snapshots, such as setting the same cfi twice, are not logged.
     */
    private var innerState: State by Delegates.observable(State.EMPTY) { _, old, new ->
        if (old != new) {
            val priority = Logger.Priority.VERBOSE
            // Checking the priority first skips building the string when verbose logging is off.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ReadingState", "$old --> $innerState", null)
            }
        }
    }

    fun getCfi() = innerState.cfi
    fun getProgress() = innerState.progress
    fun getState() = innerState
    fun isSystemUiShown() = innerState.isSystemUiShown

    fun reset() {
        innerState = State.EMPTY
    }

    fun setBookmark(value: Bookmark?) {
        innerState = innerState.copy(bookmark = value)
    }

    fun setCfi(value: String?) {
        innerState = innerState.copy(cfi = value)
    }

    fun setProgress(value: Double) {
        innerState = innerState.copy(progress = value)
    }

    fun setSystemUiShown(isShown: Boolean) {
        innerState = innerState.copy(isSystemUiShown = isShown)
    }

    companion object {}

    data class State(
        val progress: Double,
        val cfi: String?,
        val bookmark: Bookmark?,
        val isChunkLocked: Boolean,
        val isSystemUiShown: Boolean,
    ) : Serializable {
        companion object {
            /**
             * Negative infinity marks progress as unknown, which no real value such as 0.0 can be
             * confused with.
             */
            val EMPTY_PROGRESS = Double.NEGATIVE_INFINITY
            val EMPTY = State(
                progress = EMPTY_PROGRESS,
                cfi = null,
                bookmark = null,
                isChunkLocked = false,
                isSystemUiShown = false,
            )
        }
    }
}
