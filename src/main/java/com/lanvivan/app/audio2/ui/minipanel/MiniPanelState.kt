/*
 * Describes what the mini panel shows: nothing, a reader book, or an audiobook player. Both shown
 * states carry a progress percent and two texts.
 */
package com.lanvivan.app.audio2.ui.minipanel

import android.support.v4.media.session.PlaybackStateCompat
import com.lanvivan.core.ui.utils.UiText
import app.book.model.Audiobook
import model.Book

sealed class MiniPanelState {
    data object Hidden : MiniPanelState()
    data class ShownReader(val book: Book, val progressPercent: Int, val bigText: UiText, val smallText: UiText) : MiniPanelState()
    /**
     * Only the player state carries a cover and the playback state, so a change in playback alone
     * gives a state that is not equal to the previous one.
     */
    data class ShownPlayer(
        val book: Audiobook,
        val progressPercent: Int,
        val bigText: UiText,
        val smallText: UiText,
        val coverUri: String?,
        val playbackState: PlaybackStateCompat
    ) : MiniPanelState()
}
