/*
 * Holds immutable UI state for the main menu: whether it is shown, the header and controls
 * sub-states, and two flags for the characters toast. Each nested info class offers an EMPTY value
 * whose fields are zero, false, empty or null.
 */
package reader.mainmenu

import app.player4.ReaderControlsState
import app.reader2.ReaderPlayerHeaderState

data class MainMenuState(
    val isVisible: Boolean,
    val readerControlsState: ReaderControlsState = ReaderControlsState(),
    val readerPlayerHeaderState: ReaderPlayerHeaderState = ReaderPlayerHeaderState(drawSeparator = true),
    val isCharactersToastVisible: Boolean = false,
    val isToastLoading: Boolean = false,
) {
    data class ProgressInfo(
        val progress: Double,
        val isEpisode: Boolean,
    ) {
        companion object {
            val EMPTY = ProgressInfo(progress = 0.0, isEpisode = false)
        }
    }

    data class ChapterInfo(
        val chapterName: String,
        val pagesLeftInChapter: Int?,
        val hasTableOfContents: Boolean,
    ) {
        companion object {
            val EMPTY = ChapterInfo(chapterName = "", pagesLeftInChapter = null, hasTableOfContents = false)
        }
    }

    data class NavigationInfo(
        val showBackNavigation: Boolean,
        val showForwardNavigation: Boolean,
    ) {
        companion object {
            val EMPTY = NavigationInfo(showBackNavigation = false, showForwardNavigation = false)
        }
    }
}
