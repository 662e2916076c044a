/*
 * Shows a bottom sheet where the user puts a book on a bookshelf, adds it to the library or
 * creates a new shelf. show loads local bookshelves from the repository, then on the main thread
 * either opens CreateBookshelfActivity directly or builds the sheet with BottomSheetMenuBuilder
 * and BottomSheetFactory. Picking an item closes the sheet through dismissDialog before running
 * that item's action. The object keeps the open sheet in one shared field, set when shown and
 * cleared on dismiss, so only the most recently shown sheet can be closed by dismissDialog.
 */
package com.lanvivan.utils

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import bookshelf.AddToBookshelfDialogShower
import com.lanvivan.core.model.Book
import com.lanvivan.R
import com.lanvivan.app.CreateBookshelfActivity
import com.lanvivan.app.CreatePostActivity
import com.lanvivan.app.views.BookshelfPickerView
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.ui.bottomsheet.BottomSheetFactory
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.injection.Injector
import helpers.ActivityHelper
import menu.BottomSheetMenuBuilder
import repositories.list
import rx.android.schedulers.AndroidSchedulers
import sorters.DestinationSorter

object AddToBookshelfDialogBuilder : AddToBookshelfDialogShower {

    /**
     * Shared reference to the sheet last shown, null when none is open; both dismissDialog and the
     * onDismiss callback reset it.
     */
    private var dialog: com.google.android.material.bottomsheet.c_2? = null

    override fun show(
        context: Context,
        book: Book,
        @StyleRes readerThemeId: Int,
        onAddToLibraryClickListener: (() -> Unit)?,
        selectedBookshelf: Bookshelf?,
        customOnBookshelfClickListener: ((Bookshelf) -> Unit)?,
        onDismissListener: () -> Unit,
        onShownListener: () -> Unit,
    ) {
        val bookshelfRepository = Injector.bookshelfRepository(context)

        bookshelfRepository
            .list(BookshelfRepository.ListParams(BookshelfRepository.ListKind.LOCAL))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { items ->
                    val activity = context as? Activity
                    // A finishing or destroyed Activity gets neither a sheet nor a new screen,
                    // while a context that is not an Activity passes this check and carries on.
                    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return@subscribe
                    // Add to library is offered only when all three hold: the book is not in the
                    // library, it can be added, and a listener was given.
                    val isAddToLibraryEnabled =
                        !book.isInLibrary() && book.canBeAddedToLibrary() && onAddToLibraryClickListener != null

                    // With no library option and no shelves the sheet would hold only Create
                    // bookshelf, so that screen opens directly; for example, a book already in the
                    // library with zero local shelves skips the sheet.
                    if (!isAddToLibraryEnabled && items.isEmpty()) {
                        createBookshelfWithBook(context, book)
                    } else {
                        // Mark the preselected bookshelf as checked
                        val bookshelves = if (selectedBookshelf != null && items.contains(selectedBookshelf)) {
                            // indexOf returns the first entry equal to selectedBookshelf, so only
                            // that entry is copied with checked = true and all others keep their
                            // own state.
                            val selectedIndex = items.indexOf(selectedBookshelf)
                            if (selectedIndex != -1) {
                                items.mapIndexed { index, bookshelf ->
                                    if (index == selectedIndex) {
                                        bookshelf.copy(
                                            checked = true,
                                        )
                                    } else {
                                        bookshelf
                                    }
                                }
                            } else {
                                items
                            }
                        } else {
                            items
                        }

                        // Stored so an item click can close this sheet through dismissDialog.
                        dialog = BottomSheetFactory
                            .show(
                                BottomSheetMenuBuilder
                                    .create(context, readerThemeId)
                                    .sorter(DestinationSorter)
                                    .items(
                                        buildList<BookshelfPickerView.Item> {
                                            // Items go in as AddToLibrary when enabled, then the
                                            // shelves in repository order, then CreateBookshelf,
                                            // which is always added; this list is what
                                            // DestinationSorter receives.
                                            if (isAddToLibraryEnabled) {
                                                add(BookshelfPickerView.Item.AddToLibrary)
                                            }

                                            bookshelves.forEach { bookshelf ->
                                                add(BookshelfPickerView.Item.BookshelfItem(bookshelf))
                                            }

                                            add(BookshelfPickerView.Item.CreateBookshelf)
                                        },
                                    )
                                    .paddingTop(dimenPx(context, 2131166945))
                                    .paddingBottom(dimenPx(context, 2131166948))
                                    .viewFactory {
                                        BookshelfPickerView(context)
                                    }
                                    .viewBinder { bookshelfView, item, position ->
                                        bookshelfView
                                            .bind(
                                                item,
                                                readerThemeId,
                                            ) {
                                                // For every item kind the sheet is dismissed and the
                                                // field cleared before the item's own action runs.
                                                dismissDialog()
                                                when (item) {
                                                    is BookshelfPickerView.Item.BookshelfItem -> {
                                                        // A caller-supplied listener replaces the default
                                                        // post-creation flow entirely.
                                                        if (customOnBookshelfClickListener != null) {
                                                            customOnBookshelfClickListener(item.bookshelf)
                                                        } else {
                                                            defaultOnBookshelfClickListener(context, item.bookshelf, book)
                                                        }
                                                    }

                                                    is BookshelfPickerView.Item.CreateBookshelf -> {
                                                        createBookshelfWithBook(context, book)
                                                    }

                                                    is BookshelfPickerView.Item.AddToLibrary -> {
                                                        onAddToLibraryClickListener?.invoke()
                                                    }
                                                }
                                            }
                                    }
                                    .expanded(true)
                                    .draggable(true)
                                    .onShown(onShownListener)
                                    .onDismiss {
                                        // Clearing here also covers dismissals that do not come
                                        // from an item click, so the field never keeps a closed
                                        // sheet.
                                        dialog = null
                                        onDismissListener()
                                    },
                            )
                    }
                },
                { throwable ->
                    ActivityHelper.showError(context, throwable)
                },
            )
    }

    /**
     * Default shelf action, which starts CreatePostActivity carrying both the chosen bookshelf and
     * the book.
     */
    private fun defaultOnBookshelfClickListener(
        context: Context,
        bookshelf: Bookshelf,
        book: Book,
    ) {
        CreatePostActivity.IntentBuilder(context)
            .setBookshelf(bookshelf)
            .setBook(book)
            .start()
    }

    /**
     * Starts CreateBookshelfActivity with the book via startForResult; no result is read inside
     * this object.
     */
    private fun createBookshelfWithBook(
        context: Context,
        book: Book,
    ) {
        CreateBookshelfActivity
            .IntentBuilder(context)
            .setBook(book)
            .startForResult(10160)
    }

    /**
     * Closes the stored sheet if there is one and resets the field; with no sheet open it only
     * resets.
     */
    private fun dismissDialog() {
        val dialog: androidx.appcompat.app.t_2? = dialog
        dialog?.dismiss()
        this.dialog = null
    }

    /**
     * Declared inside the object, so callers need AddToBookshelfDialogBuilder in scope; the when
     * has no else branch and compiles only while these two cases cover every PostsOrder value.
     */
    @StringRes
    fun PostsOrder.getStringRes(): Int {
        return when (this) {
            PostsOrder.CREATION_ASC -> R.string.channel_posts_sorting_dropdown_oldest_first
            PostsOrder.CREATION_DESC -> R.string.channel_posts_sorting_dropdown_newest_first
        }
    }
}
