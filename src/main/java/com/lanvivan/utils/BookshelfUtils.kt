/*
 * Asks the user which of their local bookshelves a book should go to, using a bottom sheet, and
 * opens bookshelf creation directly when there is nothing to choose from. The bookshelf list loads
 * asynchronously and is handled on the main thread. The result either starts the create flow or
 * builds rows for an optional add-to-library entry, each bookshelf and a create entry. Each row
 * click closes the sheet and then routes to the matching callback. Because this is a singleton
 * object, the dialog field is shared by every call and holds only the most recently shown sheet.
 */
package com.lanvivan.utils

import android.app.Activity
import android.content.Context
import com.lanvivan.R
import com.lanvivan.app.CreateBookshelfActivity
import com.lanvivan.app.CreatePostActivity
import com.lanvivan.app.views.BookshelfListView
import com.lanvivan.common.android.getDimenPx
import com.lanvivan.common.android.view.bottomsheet.BottomSheets
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.ui.toast.ErrorToast
import com.lanvivan.injection.Injector
import com.lanvivan.app.views.BookshelfListView.BookshelfListItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import bottomsheetlist.BottomSheetOptions
import bottomsheetrows.BookshelfRowFactory
import rx.android.schedulers.AndroidSchedulers

object BookshelfUtils {

    /**
     * Passed as the theme id to BottomSheetOptions.create when the caller gives no reader theme.
     */
    private const val DEFAULT_THEME = 0

    /**
     * Sheet currently on screen, or null. It is cleared by dismissDialog and by the sheet's own
     * dismiss listener.
     */
    private var dialog: BottomSheetDialog? = null

    /**
     * JvmOverloads lets Java callers omit trailing defaults. The default bookshelf action starts
     * post creation with the chosen bookshelf and this book.
     */
    @JvmOverloads
    fun addToBookshelf(
        context: Context,
        book: Book,
        readerThemeId: Int = DEFAULT_THEME,
        onAddToLibraryClickListener: (() -> Unit)? = null,
        selectedBookshelf: Bookshelf? = null,
        onBookshelfClickListener: (Bookshelf) -> Unit = {
            CreatePostActivity.PostBuilder(context).withBookshelf(it).withBook(book).start()
        },
    ) {
        // Only the LOCAL list kind is requested. Results are observed on the main thread because
        // they drive dialogs and activity starts, and any error is shown as an ErrorToast.
        Injector.getBookshelvesUseCase(context)
            .getBookshelves(BookshelfRepository.BookshelfListParams(BookshelfRepository.ListKind.LOCAL))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bookshelves ->
                val activity = context as? Activity
                // Drops the result if the context is an Activity that is finishing or destroyed; a
                // non-Activity context always continues.
                if (activity != null && (activity.isFinishing || activity.isDestroyed)) return@subscribe
                // The add-to-library row needs all three conditions. For example, with no listener
                // it never appears, even for a book that is not in the library.
                val shouldAddToLibrary = !book.isInLibrary() && book.canBeAddedToLibrary() && onAddToLibraryClickListener != null
                // With no library row and no shelves, the sheet would hold only the create row, so
                // creation starts directly.
                if (!shouldAddToLibrary && bookshelves.isEmpty()) {
                    createBookshelfWithBook(context, book)
                } else {
                    // Shadows the fetched list and stays unchanged when there is no preselected
                    // shelf or when no element equals it.
                    val bookshelves = if (selectedBookshelf == null || !bookshelves.contains(selectedBookshelf)) {
                        bookshelves
                    } else {
                        val index = bookshelves.indexOf(selectedBookshelf)
                        if (index == -1) {
                            bookshelves
                        } else {
                            // Marks the preselected bookshelf in the list
                            bookshelves.mapIndexed { i, bookshelf ->
                                when (i) {
                                    // Only the element at the matched index is copied with the
                                    // flag. With index 1 in three shelves, the second entry
                                    // becomes a copy and the others are passed through unchanged.
                                    index -> bookshelf.copy(isSelected = true)
                                    else -> bookshelf
                                }
                            }
                        }
                    }
                    // Row order is the optional library row, then shelves in fetched order, then
                    // the create row last, so the sheet always has at least one row.
                    val items = mutableListOf<BookshelfListItem>().apply {
                        if (shouldAddToLibrary) {
                            add(BookshelfListItem.AddToLibraryItem)
                        }

                        bookshelves.mapTo(this) { bookshelf ->
                            BookshelfListItem.BookshelfItem(bookshelf)
                        }

                        add(BookshelfListItem.CreateBookshelfItem)
                    }

                    // The dismiss listener compares by identity, so dismissing an older sheet
                    // cannot null out a newer one stored by a later call.
                    dialog = BottomSheets.show(
                        BottomSheetOptions.create(context, readerThemeId)
                            .configureFactory(BookshelfRowFactory)
                            .addItemsORSureYouSetAdapterViewItems(items)
                            .setVerticalPadding(
                                context.getDimenPx(R.dimen.padding_medium)
                            )
                            .setHorizontalPadding(
                                context.getDimenPx(R.dimen.padding_medium_mid)
                            )
                            .configureViewFactory {
                                BookshelfListView(context)
                            }
                            .configureOnBindViewListener { view, data, _ ->
                                view.bind(data) {
                                    // Closes the sheet before running the row's action, whichever
                                    // row was tapped.
                                    dismissDialog()
                                    when (data) {
                                        is BookshelfListItem.AddToLibraryItem -> {
                                            onAddToLibraryClickListener?.invoke()
                                        }
                                        is BookshelfListItem.BookshelfItem -> {
                                            onBookshelfClickListener(data.bookshelf)
                                        }
                                        BookshelfListItem.CreateBookshelfItem -> {
                                            createBookshelfWithBook(context, book)
                                        }
                                    }
                                }
                            }
                            .setEmpty(true)
                            .setIsDraggable(true),
                    ).also { shown ->
                        shown?.setOnDismissListener { if (dialog === shown) dialog = null }
                    }
                }
            }, { value: Throwable -> ErrorToast.show(context, value) })
    }

    /**
     * Opens bookshelf creation carrying the book, started for a result with a fixed request code.
     * It is reached both when there is nothing to list and from the create row.
     */
    private fun createBookshelfWithBook(context: Context, book: Book) {
        CreateBookshelfActivity.BookshelfBuilder(context).withBook(book).startForResult(10160)
    }

    /**
     * Maps each sort order to its label resource. The when has no else branch, so a new PostsOrder
     * value needs a branch here.
     */
    fun PostsOrder.getStringRes(): Int = when (this) {
        PostsOrder.CREATION_ASC -> R.string.bookshelf_posts_order_creation_asc
        PostsOrder.CREATION_DESC -> R.string.bookshelf_posts_order_creation_desc
    }

    /**
     * Does nothing when no sheet is held, and nulls the field so a later call cannot dismiss the
     * same sheet twice.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
