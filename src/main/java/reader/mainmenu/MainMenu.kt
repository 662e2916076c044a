/*
 * Renders the reader's main menu overlay from state held by a MainMenuManager. The public
 * composable collects the manager's uiState with lifecycle awareness, wraps the manager in a
 * MainMenuCallbacks object, and hands both to a private stateless overload. That overload fades
 * the whole menu in and out as one unit. It stacks the player header at the top and an optional
 * characters toast above the controls at the bottom, passing the same callbacks object to each.
 * Whenever the menu becomes hidden, an effect sends the menu back to page 0 through those
 * callbacks.
 */
package reader.mainmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.player4.Controls
import app.reader2.ReaderPlayerHeader
import app.reader.menu2.MainMenuManager
import app.toast.Toast
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.FadingVisibility
import reader.theme.readerThemePlusToastColors

@Composable
fun MainMenu(mainMenuManager: MainMenuManager) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // menu stops updating while the screen is in the background.
    val state by mainMenuManager.uiState.collectAsStateWithLifecycle()

    // Keyed on the manager and context so the same callbacks object survives recompositions, and a
    // new object is built only when either key changes. Without remember, children would get a
    // fresh instance on every recomposition.
    val callbacks = remember(mainMenuManager, context) {
        object : MainMenuCallbacks {
            override fun onBookmarkMenuClick() = mainMenuManager.onBookmarkMenuClick()

            override fun onAudioPlayClick() = mainMenuManager.onAudioPlayClick()

            override fun onTableOfContentsClick() = mainMenuManager.onTableOfContentsClick()

            override fun onProgressChanged(progress: Double, fromUser: Boolean) =
                mainMenuManager.onProgressChanged(progress, fromUser)

            override fun onPageSelected(page: Int) = mainMenuManager.onPageSelected(page)

            override fun openReaderAtCfi() = mainMenuManager.openReaderAtCfi()

            override fun onStopClick() = mainMenuManager.onStopClick()

            override fun navigateBack() = mainMenuManager.navigateBack()

            /**
             * The toast slot is routed to onCharactersClick because the only toast this menu shows
             * is the book-characters reminder.
             */
            override fun onToastClick() = mainMenuManager.onCharactersClick()

            override fun openBookDetails() = mainMenuManager.openBookDetails()

            override fun openFirstChapter() = mainMenuManager.openFirstChapter()

            override fun openPaywall() = mainMenuManager.openPaywall()

            override fun dismissRecapTooltip() = mainMenuManager.dismissRecapTooltip()

            override fun stopListening() = mainMenuManager.stopListening()

            override fun openSettings() = mainMenuManager.openSettings()

            override fun onMenuDismissed() = mainMenuManager.onMenuDismissed()

            /**
             * This is the only callback that needs the Android context. Capturing it here is why
             * context is one of the remember keys.
             */
            override fun startAudioPlayback() = mainMenuManager.startAudioPlayback(context)

            override fun checkSynthesisAvailability() = mainMenuManager.checkSynthesisAvailability()

            override fun resetButtons() = mainMenuManager.resetButtons()
        }
    }

    MainMenu(state, callbacks)
}

@Composable
private fun MainMenu(state: MainMenuState, callbacks: MainMenuCallbacks) {
    // Header, toast and controls all sit inside this wrapper, so they appear and disappear
    // together.
    FadingVisibility(visible = state.isVisible) {
        Box {
            // The traversal group makes accessibility services move through header, toast and
            // controls before leaving the menu. mergeDescendants = false keeps each child
            // separately focusable.
            Column(
                modifier = Modifier
                    .semantics(mergeDescendants = false) { isTraversalGroup = true }
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                ReaderPlayerHeader(
                    state = state.readerPlayerHeaderState,
                    callbacks = callbacks
                )

                // The weighted spacer takes all remaining height, pushing the header to the top
                // and the toast and controls to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                if (state.isCharactersToastVisible) {
                    // Remembering the bound reference gives Toast the same lambda instance on each
                    // recomposition until callbacks changes.
                    val onToastClick = remember(callbacks) {
                        callbacks::onToastClick
                    }

                    // The toast is centred and capped at 464dp wide, so on wide screens it doesn't
                    // stretch edge to edge. Below that width it fills the row minus 12dp on each
                    // side.
                    Toast(
                        stringResource(
                            id = StringResources.string.remind_about_book_characters
                        ),
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                            .widthIn(max = 464.dp)
                            .fillMaxWidth(),
                        IconResources.drawable.ic_ai_comet_fill_54,
                        readerThemePlusToastColors(),
                        2.5f,
                        onToastClick,
                        state.isToastLoading
                    )
                }

                Controls(state.readerControlsState, callbacks)
            }
        }
    }

    // Once the menu is hidden, go back to the first page of the menu.
    LaunchedEffect(state.isVisible) {
        // The effect restarts on every change of isVisible, including the first composition. So a
        // menu that starts hidden also calls onPageSelected(0) once.
        if (!state.isVisible) {
            callbacks.onPageSelected(0)
        }
    }
}
