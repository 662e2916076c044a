package com.lanvivan.reader.book.ui

import app.layout.model.Bookmark
import com.lanvivan.common.logger.Logger
import java.io.Serializable
import kotlin.properties.Delegates

/**
 * What the reader screen shows of the open book: where the reader is (cfi, bookmark and progress
 * through the whole book), whether the reader controls are shown, and the page zoom. The position
 * is what the screen saves and restores, as a Snapshot.
 */
class ReaderUiController {

    enum class ZoomMode(val value: Double) {
        DEFAULT(1.0),
    }

    data class Snapshot(
        val cfi: String?,
        val bookmark: Bookmark?,
        val progress: Double,
    ) : Serializable {
        companion object {
            /**
             * Negative infinity marks "no progress yet" and cannot be confused with any real
             * progress value such as 0.0.
             */
            const val UNDEFINED_PROGRESS = Double.NEGATIVE_INFINITY
            val EMPTY = Snapshot(cfi = null, bookmark = null, progress = UNDEFINED_PROGRESS)
        }
    }

    private var position by Delegates.observable(Snapshot.EMPTY) { _, old, new ->
        if (old != new) {
            Logger.v("ReaderUiController") { "$old --> $new" }
        }
    }

    val cfi: String? get() = position.cfi
    val bookmark: Bookmark? get() = position.bookmark
    val progress: Double get() = position.progress

    var areControlsVisible: Boolean = false

    var zoom: Double = ZoomMode.DEFAULT.value

    fun setCfi(value: String?) {
        position = position.copy(cfi = value)
    }

    fun setBookmark(value: Bookmark?) {
        position = position.copy(bookmark = value)
    }

    fun setGlobalProgress(value: Double) {
        position = position.copy(progress = value)
    }

    /**
     * The controls are toggled by a tap only once the reader knows where it is.
     */
    fun shouldToggleSystemUi(): Boolean = position != Snapshot.EMPTY

    fun toSnapshot(): Snapshot = position

    /**
     * Forgets the position and puts the controls and zoom back, as for a book not yet opened.
     */
    fun release() {
        position = Snapshot.EMPTY
        areControlsVisible = false
        zoom = ZoomMode.DEFAULT.value
    }
}
