/*
 * Turns taps on list snippet cards into actions, and turns cached item data into snippet state for
 * display. dispatch picks an action from the card's DownloadState: adding a book or following a
 * series, user or bookshelf; opening the download dialog; calling stopAndRemove2 on a downloading
 * book; or removing or unfollowing an item. observeItemState feeds cache or book-stream updates
 * through observeState. For books, observeState combines download progress from
 * DownloadStatusNotifier with the shared pendingUuids set. A book's uuid enters that set when an
 * add starts, and leaves it when the add fails or when its observed state reads as purchased.
 */
package com.lanvivan.core.ui.compose.components.snippets.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.bookload.AddBookInteractor
import app.bookload.BookRefresher
import app.bookload.BookRemover
import app.bookload.BookStreamFactory
import app.bookshelf.usecase.FollowBookshelfUsecase
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.android.findActivity
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.cache2.UserProfileCache
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.core.model.Audiobook
import app.book.model.Author
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Comicbook
import app.book.model.ContentAccessProvider
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.Identifiable
import app.book.model.Series
import app.book.model.ShowcaseNavigation
import app.book.model.isPurchased
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.utils.setButtonsColor
import concurrency.launchSafe
import app.download4.DownloadBookDialog
import usecase.DownloadUsecase
import app.download.ui.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import sync.progress2.PagedList
import errors.ErrorReporter
import messages.showSnackbar
import app.usecase4.FollowUserUsecase
import util.unreachable
import javax.inject.Inject

/**
 * One instance's pendingUuids is shared by every flow it builds. A pending mark set by dispatch is
 * therefore seen only by flows created from the same ItemActions instance.
 */
class ItemActions @Inject constructor(
    private val userCache: UserProfileCache,
    private val bookshelfCache: BookshelfCache,
    private val seriesCache: UuidItemCache,
    private val loadIBookUsecase: BookRefresher,
    private val addIBookUsecase: AddBookInteractor,
    private val removeIBookUsecase: BookRemover,
    private val observeLocalIBookUsecase: BookStreamFactory,
    private val followBookshelfUsecase: FollowBookshelfUsecase,
    private val followUserUsecase: FollowUserUsecase,
    private val followSeriesUsecase: FollowSeriesUsecase,
    private val downloadStatusNotifier: DownloadStatusNotifier,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val contentAccessProvider: ContentAccessProvider,
) {

    /**
     * UUIDs of books that are currently being added to the library.
     * Adding uuid here allows book cards to show progress indicators before the actual state changes.
     */
    private val pendingUuids = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Performs the action that matches [downloadState] for [uuidItem].
     *
     * @param downloadState current download state of the item, used to determine action
     * @param onSuccess callback invoked after the book is added to the library
     * @param onDismiss callback invoked after the added book is removed again via the Snackbar's cancel action
     */
    suspend fun dispatch(
        activityContext: Context,
        uuidItem: Identifiable,
        downloadState: DownloadState,
        place: PaymentPlace,
        onSuccess: () -> Unit = {},
        onDismiss: () -> Unit = {},
    ) {
        // The branch is picked by state alone. Each handler then switches on the item type and
        // calls unreachable() for the types it does not handle, such as an Author.
        when (downloadState) {
            is DownloadState.Add -> {
                // onSuccess and onDismiss are used only for books. For series, users and
                // bookshelves, processAction just sets following to true.
                processAction(uuidItem, activityContext, onSuccess, onDismiss)
            }

            is DownloadState.NotDownloaded -> {
                // place is passed through to the download dialog and is used nowhere else in
                // dispatch.
                addWithPayment(activityContext, uuidItem, place)
            }

            is DownloadState.Downloading,
            is DownloadState.Indeterminate,
                -> startDownload(uuidItem)

            is DownloadState.Downloaded -> dispatchAction(activityContext, uuidItem)
        }
    }

    /**
     * Emits the snippet state of [uuidItem]; books are tracked live, other items emit once.
     */
    private fun observeState(uuidItem: Identifiable): Flow<SnippetItemWithDownloadState> =
        when (uuidItem) {
            is IBook -> observeBookState(uuidItem)

            is Author,
            is ShowcaseNavigation,
                -> flowOf(
                    SnippetItemWithDownloadState.create(
                        uuidItem,
                        false,
                    ),
                )

            is Series -> flowOf(
                SnippetItemWithDownloadState.create(
                    uuidItem,
                    uuidItem.isFollowing,
                ),
            )

            is Bookshelf -> flowOf(
                SnippetItemWithDownloadState.create(
                    uuidItem,
                    uuidItem.isFollowing,
                ),
            )

            is UserProfile -> flowOf(
                SnippetItemWithDownloadState.create(
                    uuidItem,
                    uuidItem.isFollowing,
                ),
            )

            // Identifiable is not sealed: any other item has no state, as authors
            else -> flowOf(SnippetItemWithDownloadState.create(uuidItem, false))
        }

    /**
     * Observes the cached data of [uuidItem] and maps every update to its snippet state.
     */
    fun observeItemState(uuidItem: Identifiable): Flow<SnippetItemWithDownloadState> {
        // The chosen flow re-emits the item itself on every cache change. For Author,
        // ShowcaseNavigation and any other type, the empty flow means the returned flow completes
        // without emitting anything.
        val itemFlow: Flow<Identifiable> =
            when (uuidItem) {
                is IBook -> observeWithUuids(observeLocalIBookUsecase.observeBook(uuidItem), uuidItem)

                is Author,
                is ShowcaseNavigation,
                    -> emptyFlow()

                is Series -> seriesCache.observe(uuidItem.uuid)

                is Bookshelf -> bookshelfCache.observe(uuidItem.uuid)

                is UserProfile -> userCache.observe(uuidItem.login)

                // Identifiable is not sealed: any other item emits nothing, as authors
                else -> emptyFlow()
            }

        // transformLatest cancels the previous inner flow when a new item arrives. For a book, the
        // combine from observeBookState therefore restarts with the fresh copy, and its
        // isPurchased check uses the latest data.
        return itemFlow
            .transformLatest { item ->
                emitAll(observeState(item))
            }
    }

    /**
     * Wraps the book stream so that each emission is merged into the caller's original book
     * instead of replacing it.
     */
    private fun observeWithUuids(flow: Flow<IBook>, book: IBook): Flow<IBook> = ObserveUuidsFlow(flow, book, this)

    /**
     * Collecting this flow collects the source flow through an ObserveUuidsCollector, which
     * forwards merged books downstream in the same order, with no buffering.
     */
    class ObserveUuidsFlow(
        private val flow: Flow<IBook>,
        private val book: IBook,
        private val actions: ItemActions,
    ) : Flow<IBook> {
        override suspend fun collect(collector: FlowCollector<IBook>) = flow.collect(ObserveUuidsCollector(collector, book, actions))

        class ObserveUuidsCollector(
            private val collector: FlowCollector<IBook>,
            private val book: IBook,
            private val actions: ItemActions,
        ) : FlowCollector<IBook> {
            // Every field of the original book is kept except progress, card and (for comics)
            // pagesCount, which come from the stream. The source must emit the same subtype as
            // book, or the cast throws ClassCastException. For example, a Book2 book with an
            // Audiobook emission fails.
            override suspend fun emit(item: IBook) {
                val updatedBook = when (book) {
                    is Book2 -> book.copy(progressV3 = (item as Book2).progressV3, card = item.card)
                    is Audiobook -> book.copy(progress = (item as Audiobook).progress, card = item.card)
                    is Comicbook -> book.copy(
                        card = (item as Comicbook).card,
                        progress = item.progress,
                        pagesCount = item.pagesCount,
                    )
                }

                // Each merged copy goes through clearAccessRestrictions before it is emitted, and
                // that result is the item observeState receives.
                val access = actions.contentAccessProvider.clearAccessRestrictions(updatedBook)

                collector.emit(access)
            }
        }
    }

    /**
     * Converts [DownloadStatusNotifier.progressFlow] to [SnippetItemWithDownloadState]
     * with fake progress to show loading indicator during add operations.
     */
    private fun observeBookState(book: IBook): Flow<SnippetItemWithDownloadState> {
        // progressFlow supplies the real download progress. distinctUntilChanged on the pending
        // check stops changes to other books' uuids from re-emitting an unchanged false.
        val progressFlow = downloadStatusNotifier.progressFlow(book)
        return combine(
            progressFlow,
            ObserveFollowFlow(pendingUuids, book).distinctUntilChanged(),
        ) { progress, isFollowing ->
            // A pending book that is already purchased no longer needs the pending mark.
            if (isFollowing && book.isPurchased) {
                // This is a side effect inside combine. Removing the uuid makes the follow flow
                // emit false, so combine runs again with the real progress. Example: a freshly
                // added book arrives with isPurchased true → pending true is emitted once → the
                // uuid is removed → the next emission uses progress.progress.
                pendingUuids.update { it - book.uuid }
            }
            // Pending books report a fixed progress value
            val displayProgress = if (isFollowing) 1000000 else progress.progress
            // The item counts as added when it is either purchased or pending. The card therefore
            // switches as soon as addBookWithTracking marks it, before loading or the library
            // update finish.
            SnippetItemWithDownloadState.create(
                book,
                book.isPurchased || isFollowing,
                displayProgress,
            )
        }
    }

    /**
     * Maps each pendingUuids set to whether it contains this book's uuid. Because the source is a
     * StateFlow, its current value is emitted on collection, so combine can start without waiting
     * for an add.
     */
    private class ObserveFollowFlow(private val flow: Flow<Set<String>>, private val book: IBook) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(ObserveFollowCollector(collector, book))

        private class ObserveFollowCollector(
            private val collector: FlowCollector<Boolean>,
            private val book: IBook,
        ) : FlowCollector<Set<String>> {
            // This runs for every set change, including changes to other books; the
            // distinctUntilChanged at the call site filters the repeats.
            override suspend fun emit(value: Set<String>) {
                collector.emit(value.contains(book.uuid))
            }
        }
    }

    // region Private implementation

    private suspend fun processAction(
        uuidItem: Identifiable,
        activityContext: Context,
        onSuccess: () -> Unit,
        onSnackbarDismiss: () -> Unit,
    ) {
        // For books, the order matters. The pending mark comes first so the card updates during
        // loading, and the Snackbar appears only after addToLibrary returns. If loading or adding
        // throws, the exception leaves dispatch, and neither onSuccess nor the Snackbar runs.
        when (uuidItem) {
            is IBook -> {
                // 1. Mark as pending, load and add to the library
                addBookWithTracking(uuidItem).let { book ->
                    // 2. Notify caller
                    onSuccess()
                    // 3. Show Snackbar with cancel (on cancel: remove the book, then onSnackbarDismiss)
                    showAddedSnackbar(activityContext, book, onSnackbarDismiss)
                }
            }

            is Series -> followSeriesUsecase.setFollowing(uuidItem, true)
            is UserProfile -> followUserUsecase.followCoroutine(uuidItem, true)
            is Bookshelf -> followBookshelfUsecase.followSuspend(uuidItem, true)

            // Authors and lists do not support following, loading
            is ShowcaseNavigation,
            is Author,
                -> unreachable()
        }
    }

    /**
     * For a book, this method returns right after showing the dialog. removeBook runs later from
     * the dialog's click, outside this coroutine, and only if the user confirms. Other items are
     * unfollowed directly.
     */
    private suspend fun dispatchAction(activityContext: Context, uuidItem: Identifiable) {
        when (uuidItem) {
            is IBook -> showDeleteConfirm(activityContext, uuidItem) { downloadUsecase.removeBook(uuidItem) }
            is Series -> followSeriesUsecase.setFollowing(uuidItem, false)
            is UserProfile -> followUserUsecase.followCoroutine(uuidItem, false)
            is Bookshelf -> followBookshelfUsecase.followSuspend(uuidItem, false)

            // Authors and lists do not support following, loading
            is ShowcaseNavigation,
            is Author,
                -> unreachable()
        }
    }

    // endregion

    // region Download

    private fun startDownload(uuidItem: Identifiable) {
        when (uuidItem) {
            is IBook -> {
                // A tap on a downloading or indeterminate book card calls stopAndRemove2 on that
                // book. Only IBook is handled here.
                downloadUsecase.stopAndRemove2(uuidItem)
            }

            is ShowcaseNavigation,
            is Series,
            is Author,
            is UserProfile,
            is Bookshelf,
                -> unreachable()
        }
    }

    /**
     * Episodes are loaded before the dialog opens, so a slow or failing episode load delays or
     * prevents the dialog. Non-Book2 items pass null.
     */
    private suspend fun addWithPayment(activityContext: Context, uuidItem: Identifiable, place: PaymentPlace) {
        when (uuidItem) {
            is IBook -> {
                // Show the download dialog; its callback starts the download.
                val episodes = loadSerialEpisodes(uuidItem)

                // The download is started only from the dialog's callback, using the cellular
                // choice passed to it.
                DownloadBookDialog.show(
                    activityContext,
                    uuidItem,
                    episodes,
                    place,
                ) { isCellularAllowed ->
                    downloadUsecase.startDownload(uuidItem, isCellularAllowed)
                }
            }

            else -> unreachable()
        }
    }

    // endregion

    /**
     * Marks the book as pending, loads it and adds it to the library.
     * On failure the pending mark is removed and the error is rethrown.
     */
    private suspend fun addBookWithTracking(book: IBook): IBook {
        // The mark is set before any suspension, so observers switch to the pending state
        // immediately. On success it is not removed here but later by observeBookState, once the
        // book reads as purchased.
        pendingUuids.update { it + book.uuid }
        try {
            // refreshBook produces the current copy first. That loaded copy, not the caller's, is
            // what gets added and returned for the Snackbar.
            val loaded = loadIBookUsecase.refreshBook(book)
            return addIBookUsecase.addToLibrary(loaded)
        } catch (e: Throwable) {
            // Catching Throwable also catches coroutine cancellation. A cancelled add therefore
            // clears its pending mark too, before the exception is rethrown.
            pendingUuids.update { it - book.uuid }
            throw e
        }
    }

    /**
     * Loads serial episodes for a [Book]; other book types get null.
     */
    private suspend fun loadSerialEpisodes(book: IBook): PagedList<Book2>? {
        return if (book is Book2) {
            getSerialEpisodesUsecase.loadEpisodesByParent(book)
        } else {
            null
        }
    }

    /** Show Snackbar with "Cancel" button. On cancel -> remove book from library. */
    private fun showAddedSnackbar(context: Context, book: IBook, onDismiss: () -> Unit) {
        // Without an activity, the Snackbar is skipped. The book stays added and onDismiss is
        // never called.
        val activity = context.findActivity() ?: return
        // The message depends on the type. For example, a Book2 with isSerial true shows
        // serial_added_to_my_books, and a non-serial Book2 shows book_added_to_my_books.
        val messageId = when (book) {
            is Book2 -> if (book.isSerial) {
                R.string.serial_added_to_my_books
            } else {
                R.string.book_added_to_my_books
            }
            is Audiobook -> R.string.audiobook_added_to_my_books
            is Comicbook -> R.string.comicbook_added_to_my_books
        }

        // The Snackbar is attached to the activity's content view, and the cast requires that view
        // to be a ViewGroup.
        val root = activity.findViewById<View?>(android.R.id.content) as ViewGroup

        root.showSnackbar(
            context.getString(messageId),
            context.getString(R.string.cancel),
            {
                // The cancel click runs outside any coroutine, so the suspending removal is
                // launched in the activity's lifecycle scope. That scope cancels it if the
                // activity is destroyed.
                launchRemove(activity, this, book, onDismiss)
            },
        )
    }

    /** Confirmation dialog for deleting the book from memory. On confirm -> [onConfirmed]. */
    private fun showDeleteConfirm(context: Context, book: IBook, onConfirmed: () -> Unit) {
        // The title varies by book type, while both button texts are shared.
        val titleText =
            when (book) {
                is Book2 -> R.string.delete_from_memory_book_dialog_title
                is Audiobook -> R.string.delete_from_memory_audiobook_dialog_title
                is Comicbook -> R.string.delete_from_memory_comicbook_dialog_title
            }

        // show() both displays the dialog and returns it, so the color step below runs on an
        // already visible dialog.
        val dialog =
            AlertDialog
                .Builder(context)
                .setTitle(titleText)
                .setPositiveButton(R.string.delete_from_memory_dialog_button) { _, _ ->
                    onConfirmed()
                }.setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()

        // This is called on the shown dialog, because AlertDialog creates its buttons only when it
        // is shown.
        dialog.setButtonsColor(UiR.color.red)
    }

    private companion object {

        /** Remove book from library in a coroutine of the activity's lifecycle scope. */
        private fun launchRemove(activity: AppCompatActivity, actions: ItemActions, book: IBook, onDismiss: () -> Unit) {
            // The second lambda receives any error from the block and shows it through
            // ErrorReporter. onDismiss runs only after removeBook returns normally.
            activity.lifecycleScope.launchSafe(
                {
                    actions.removeIBookUsecase.removeBook(book)
                    // The caller learns about the cancel only after the book has actually been
                    // removed from the library.
                    onDismiss()
                },
            ) { e -> activity.showError(e) }
        }

        /**
         * Lets the error handler pass the activity itself as the context for ErrorReporter.
         */
        private fun AppCompatActivity.showError(error: Throwable) {
            ErrorReporter.showError(this, error)
        }
    }
}
