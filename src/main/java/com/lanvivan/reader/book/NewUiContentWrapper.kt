/*
 * Renders the reader's new system UI inside ReaderTheme and routes each ReaderSystemUI callback to
 * the activity, its reader fragment, its view model or the SystemUIManager. The manager's state
 * flow is collected with lifecycle awareness, so each new value recomposes ReaderSystemUI. Several
 * handlers log analytics before they act. Page navigation changes are followed by a manager
 * refresh.
 */
package com.lanvivan.reader.book

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.reader.book.feature.blocknote.BlocknoteActivity
import com.lanvivan.reader.book.newUI.systemUI.SystemUIManager
import app.reader.controls.ReaderSystemUI
import reader.theme.ReaderTheme
import util.noOp

internal class NewUiContentWrapper(
    private val manager: SystemUIManager,
    private val activity: BookReaderActivity,
) {

    @Composable
    fun renderNewUi() {
        ReaderTheme {
            // Collection follows the composable's lifecycle, and reading state.value below makes
            // each emitted manager state recompose the UI.
            val state = manager.state.collectAsStateWithLifecycle()

            ReaderSystemUI(
                manager = state.value,
                actions = ReaderMenuActions(activity),
                onProgressChanged = { progress, fromUser ->
                    onProgressChanged(activity, manager, progress, fromUser)
                },
                onPlayerAction = { onPlayerAction(activity) },
                showSystemUI = { showSystemUiWithoutOverlay(activity, manager) },
                hideSystemUI = { hideSystemUiWithOverlay(activity, manager) },
                onClickBlocknoteSettings = { openBlocknote(activity) },
                onDismissTooltip = manager::onDismissBookmarkTooltip,
                goToReaderPosition = { position -> goToReaderPosition(activity, position) },
                showSystemUIDialog = { showSystemUiDialog(manager, activity) },
                resetReaderFragment = { resetReaderFragment(activity) },
                handleSynthesisAction = { handleSynthesisAction(manager, activity) },
                onDismissRecapTooltip = manager::onDismissRecapTooltip,
                onClickBookmarks = manager::onClickBookmarks,
            )
        }
    }

    /**
     * Passes true to navigatePage and then has the manager refresh the system UI;
     * showSystemUiWithoutOverlay is the same with false.
     */
    private fun hideSystemUiWithOverlay(activity: BookReaderActivity, manager: SystemUIManager) {
        activity.navigatePage(true)
        manager.updateSystemUi()
    }

    private fun showSystemUiWithoutOverlay(activity: BookReaderActivity, manager: SystemUIManager) {
        activity.navigatePage(false)
        manager.updateSystemUi()
    }

    private fun openBlocknote(activity: BookReaderActivity) {
        // Serial episodes open the blocknote of the whole serial
        val book = activity.viewState.let { it.serialInfo?.serialBook ?: it.book }
        // For a serial episode this logs the serial book's uuid, matching the blocknote that is
        // opened.
        activity.logOpenBlocknote("book", book.uuid)
        BlocknoteActivity.IntentBuilder(activity).setBook(book).start()
    }

    private fun handleSynthesisAction(manager: SystemUIManager, activity: BookReaderActivity) {
        // Reads the manager's latest state at tap time, not the value captured at composition;
        // NoAction does nothing.
        when (manager.state.value.action) {
            SystemUIManager.SystemUiAction.NoAction -> noOp()
            is SystemUIManager.SystemUiAction.ReaderMenuAction -> {
                // The analytics request comes before the view model continues playback in the
                // player.
                activity.onAnalyticsRequested()
                activity.viewModel.continueInPlayer()
            }
            is SystemUIManager.SystemUiAction.SynthesisAction -> {
                // Tags the synthesis start as coming from the reader's start-synthesis button.
                activity.startSynthesisFromSource(
                    source = EvgenAnalytics.StartSynthesisSource.ReaderStartSynthesisButton,
                )
            }
        }
    }

    private fun resetReaderFragment(activity: BookReaderActivity) {
        // Hides the fragment's controls before the activity reruns its reader-ready handling.
        activity.readerFragment.setControlsVisible(false)
        activity.onReaderReady()
    }

    private fun showSystemUiDialog(manager: SystemUIManager, activity: BookReaderActivity) {
        manager.showDialog(activity)
    }

    private fun goToReaderPosition(activity: BookReaderActivity, position: Int) {
        // The position is used directly as the page index, with no range check here.
        activity.readerFragment.setCurrentPageIndex(position)
    }

    private fun onProgressChanged(
        activity: BookReaderActivity,
        manager: SystemUIManager,
        progress: Double,
        byUser: Boolean,
    ) {
        // Only user changes move the reader. For example, a drag to 0.5 logs, calls seekTo(0.5)
        // and then openFromProgress(0.5), while progress reported by the reader itself is only
        // stored in the manager.
        if (byUser) {
            activity.logProgressChanged("book", activity.viewState.book.uuid)
            activity.readerFragment.seekTo(progress)
            activity.readerFragment.openFromProgress(progress)
        } else {
            manager.updateProgress(progress)
        }
    }

    private fun onPlayerAction(activity: BookReaderActivity) {
        // The player-action callback opens the table of contents, logging it first.
        activity.logTableOfContents("book", activity.viewState.book.uuid)
        activity.viewModel.onShowTableOfContentClicked()
    }
}
