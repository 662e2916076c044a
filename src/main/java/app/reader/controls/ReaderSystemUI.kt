/*
 * Draws the reader's overlay only while the system UI state is visible. The overlay stacks a
 * header built from the book info, download state and plus-button flag, then a weighted spacer,
 * then a footer of reader controls. The footer reads the same state object and receives the
 * caller's callbacks. The footer's measured height goes to onBrightness on each size change, and 0
 * goes to it when the overlay is hidden, so the value tracks whether the footer takes up space.
 * Every callback except the header's defaults to a no-op.
 */
package app.reader.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import app.reader2.AgeRestrictionFragment
import app.reader2.ReaderPlayerHeader
import app.reader2.ReaderPlayerHeaderState
import com.lanvivan.reader.book.newUI.systemUI.SystemUIManager

@Composable
fun ReaderSystemUI(
    state: SystemUIManager.SystemUiState,
    readerPlayerHeaderCallbacks: AgeRestrictionFragment,
    onSeek: (Double, Boolean) -> Unit = { _, _ -> },
    onContents: () -> Unit = { },
    onAudio: () -> Unit = { },
    onAnnotation: () -> Unit = { },
    onPlus: () -> Unit = { },
    onSettings: () -> Unit = { },
    onBack: () -> Unit = { },
    onBookmark: () -> Unit = { },
    onSearch: () -> Unit = { },
    onToc: () -> Unit = { },
    onNightMode: () -> Unit = { },
    onBrightness: (height: Int) -> Unit = { height: Int -> },
) {
    if (state.isVisible) {
        // Content view
        Box(
            modifier = Modifier,
        ) {
            // Overlay controls
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Header
                ReaderPlayerHeader(
                    ReaderPlayerHeaderState(
                        bookInfo = state.bookInfo,
                        downloadState = state.downloadState,
                        showPlusButton = state.showPlusButton,
                        drawSeparator = true,
                    ),
                    readerPlayerHeaderCallbacks,
                )
                // Place-holder to align footer controls to bottom
                Spacer(modifier = Modifier.weight(1f))

                // Footer
                val modifier = Modifier
                    .onSizeChanged { onBrightness(it.height) }

                // Arguments are passed by position and many of them are Booleans. Reordering the
                // state fields here or the parameters of ReaderControls would swap flags without
                // any compile error.
                ReaderControls(
                    state.isAudioAvailable,
                    state.isBookmarked,
                    state.title,
                    state.brightness,
                    state.isRecapAvailable,
                    state.isAudioPlaying,
                    state.action,
                    state.isSearchAvailable,
                    state.isTocAvailable,
                    state.seekProgress,
                    state.isDrawerOpen,
                    state.isNightModeOn,
                    state.isPlusVisible,
                    modifier,
                    onSeek,
                    onContents,
                    onAudio,
                    onAnnotation,
                    onPlus,
                    onSettings,
                    onBack,
                    onBookmark,
                    onSearch,
                    onToc,
                    onNightMode,
                )
            }
        }
    } else {
        // This runs during composition, so 0 is reported on every recomposition while the overlay
        // is hidden, not just once.
        onBrightness(0)
    }
}
