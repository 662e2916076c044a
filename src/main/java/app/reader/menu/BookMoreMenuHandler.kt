/*
 * Carries out the action picked from the reader's book overflow menu for the current episode. Each
 * BookReaderScreenItem is sent to navigation, content state, the payment sheet, sharing or the
 * bookshelf picker. Dialogs opened here report their visibility to DialogStateTracker through the
 * callbacks they are given, so the tracker's shown and hidden calls follow those dialogs.
 */
package app.reader.menu

import android.app.Activity
import app.reader.progress2.DialogStateTracker
import app.reader.state.ReaderStateSource
import app.reader.theme.ReaderStyles
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.model.ICard
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder.BookReaderScreenItem
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import navigation.Router
import listen.state.VoiceController
import reader.content.PaymentSheetPresenter
import reader.content.ReaderContentState
import app.sharing.ShareDialogLauncher
import app.bookshelf2.BookshelfPickerContract
import javax.inject.Inject

class BookMoreMenuHandler @Inject constructor(
    private val router: Router,
    private val destinations: Destinations,
    private val addBookshelfDialogBuilder: BookshelfPickerContract,
    private val bookManager: ReaderContentState,
    private val downloadManager: PaymentSheetPresenter,
    private val shareManager: ShareDialogLauncher,
    private val mainMenuManager: VoiceController,
    private val tableOfContentsManager: ReaderStateSource,
    private val dialogStateTracker: DialogStateTracker,
) {
    fun onMenuItemSelected(activity: Activity, item: BookReaderScreenItem) {
        // With no current episode every item is ignored, including items that do not use the book.
        val currentBook = bookManager.getCurrentEpisode() ?: return
        when (item) {
            BookReaderScreenItem.DOWNLOAD -> downloadManager.show(PaymentPlace.ReaderScreenMenuDownload)
            BookReaderScreenItem.ADD -> bookManager.setLoading(true)
            BookReaderScreenItem.ADD_TO_BOOKSHELF -> {
                val readerThemedBottomSheetStyle = ReaderStyles.readerThemedBottomSheetStyle(ReaderPreferences)
                // onDismiss resets the loading flag in ReaderContentState, while the lifecycle
                // callbacks report display and dismissal to the tracker.
                addBookshelfDialogBuilder.show(
                    context = activity,
                    book = currentBook,
                    style = readerThemedBottomSheetStyle,
                    onDismiss = { bookManager.setLoading(false) },
                    onLifecycleDismiss = { dialogStateTracker.onDialogHidden() },
                    onLifecycleDisplay = { dialogStateTracker.onDialogShown() },
                )
            }
            // Adding and editing an impression share one path, and the screen receives the
            // existing impression value.
            BookReaderScreenItem.ADD_IMPRESSION -> openImpressionDialog()
            BookReaderScreenItem.EDIT_IMPRESSION -> openImpressionDialog()
            // MOVE_TO_ADDED and READ_LATER set the same PENDING state.
            BookReaderScreenItem.MOVE_TO_ADDED -> bookManager.updateBook(state = ICard.State.PENDING)
            BookReaderScreenItem.MARK_AS_FINISHED -> bookManager.updateBook(state = ICard.State.FINISHED)
            BookReaderScreenItem.READ_LATER -> bookManager.updateBook(state = ICard.State.PENDING)
            BookReaderScreenItem.ABOUT_BOOK -> router.navigate(destinations.bookScreen(currentBook))
            BookReaderScreenItem.CONTENTS -> tableOfContentsManager.release()
            // The shown callback is a lambda and the hidden one a method reference, but both
            // forward to the tracker in the same way.
            BookReaderScreenItem.SHARE -> shareManager.share(
                activity,
                currentBook,
                ShareDialogTheme.READER,
                { dialogStateTracker.onDialogShown() },
                dialogStateTracker::onDialogHidden,
            )
            BookReaderScreenItem.SEARCH -> mainMenuManager.pause()
            BookReaderScreenItem.REMOVE -> bookManager.reset()
            BookReaderScreenItem.REMOVE_DOWNLOADED -> downloadManager.hide()
            BookReaderScreenItem.READ_IN_PRIVATE -> bookManager.updateBook(isPrivate = true)
            BookReaderScreenItem.READ_IN_PUBLIC -> bookManager.updateBook(isPrivate = false)
        }
    }

    /**
     * Opens the impression screen with the app theme style, the current episode and the current
     * impression value.
     */
    private fun openImpressionDialog() {
        // The impression is read before the episode check, so it is fetched even when the method
        // then returns early.
        val currentImpression = bookManager.getImpression().value
        val currentBook = bookManager.getCurrentEpisode() ?: return
        router.navigate(
            destinations.impressionScreen(
                R.style.Theme_Lanvivan,
                currentBook,
                currentImpression,
            ),
        )
    }
}
