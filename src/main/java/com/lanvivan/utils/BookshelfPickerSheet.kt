/*
 * Shows a bottom sheet where the user picks a bookshelf for a book, or adds the book to My Books
 * or creates a new bookshelf. show loads local bookshelves asynchronously, then buildSheet either
 * opens the sheet or goes straight to bookshelf creation when there is nothing to list. Each row's
 * click goes through bindSheetView, which first dismisses the sheet and then routes by item type.
 * The single object keeps the open dialog in a shared field, so showing another sheet replaces the
 * stored reference.
 */
package com.lanvivan.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.bookshelf2.BookshelfPickerContract
import app.bottomsheet2.ThemedBottomSheet
import com.lanvivan.R
import com.lanvivan.app.CreatePostActivity
import com.lanvivan.app.bookshelf.create.CreateBookshelfActivity
import com.lanvivan.app.views.BookshelfChooserView
import com.lanvivan.app.views.BookshelfChooserView.BookshelfChooserItem
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.ui.bottomsheet.showSheet
import com.lanvivan.core.ui.utils.dimensionPixelOffset
import com.lanvivan.injection.getBookshelvesUsecase
import com.google.android.material.bottomsheet.BottomSheetDialog
import errors.ErrorReporter
import com.lanvivan.core.model.Book
import app.book.model.isPurchased
import rx.android.schedulers.AndroidSchedulers
import app.sheet.SheetHandleFactory

object BookshelfPickerSheet : BookshelfPickerContract {

    /**
     * Holds the open dialog so a row click can dismiss it; it is cleared both by dismissSheet and
     * by the dialog's own dismiss action.
     */
    private var sheet: BottomSheetDialog? = null

    override fun show(
        context: Context,
        book: Book,
        themeRes: Int,
        onMyBooks: (() -> Unit)?,
        preSelect: Bookshelf?,
        onSelect: ((Bookshelf) -> Unit)?,
        onDismissListener: () -> Unit,
        onShownListener: () -> Unit,
    ) {
        // Loads only local bookshelves and delivers them on the main thread, because the sheet is
        // built from the result; a load error is shown through the error reporter instead of a
        // sheet.
        context.getBookshelvesUsecase()
            .getList2(BookshelfRepository.Params(BookshelfRepository.ListKind.LOCAL))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bookshelves ->
                    val activity = context as? Activity
                    // The list arrives later, so an activity that is finishing or destroyed gets
                    // no sheet; a context that is not an Activity always proceeds.
                    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return@subscribe
                    buildSheet(
                        context = context,
                        book = book,
                        themeRes = themeRes,
                        onMyBooks = onMyBooks,
                        preSelect = preSelect,
                        onSelect = onSelect,
                        onDismissListener = onDismissListener,
                        onShownListener = onShownListener,
                        bookshelves = bookshelves,
                    )
                },
                { throwable -> context.showSheetError(throwable) },
            )
    }

    private fun buildSheet(
        context: Context,
        book: Book,
        themeRes: Int,
        onMyBooks: (() -> Unit)?,
        preSelect: Bookshelf?,
        onSelect: ((Bookshelf) -> Unit)?,
        onDismissListener: () -> Unit,
        onShownListener: () -> Unit,
        bookshelves: List<Bookshelf>,
    ) {
        // My Books is offered only for a book that is not purchased, is visible, and when the
        // caller passed an onMyBooks callback.
        val canShowMyBooks = !book.isPurchased && book.isVisible && onMyBooks != null
        // With no My Books row and no bookshelves, the sheet would hold only the create row, so
        // bookshelf creation opens directly instead.
        if (canShowMyBooks || !bookshelves.isEmpty()) {
            sheet = ThemedBottomSheet.create(context, themeRes)
                .setHeaderFactory(SheetHandleFactory)
                .setData(buildSheetItems(bookshelves, canShowMyBooks, preSelect))
                .setHeaderLayout(context.dimensionPixelOffset(R.dimen.header_layout_list_height))
                .setItemLayout(context.dimensionPixelOffset(R.dimen.bookshelf_chooser_bookshelf_item_height))
                .setItemBuilder { parent -> createSheetView(context, parent) }
                .setItemBinder { position: Int, data: Any, view: View ->
                    bindSheetView(
                        context,
                        book,
                        themeRes,
                        onMyBooks,
                        onSelect,
                        view as BookshelfChooserView,
                        data as BookshelfChooserItem,
                        position,
                    )
                }
                .setInteractive(true)
                .setExpanded(true)
                .setOnShowAction(onShownListener)
                .setOnDismissAction {
                    // The reference is dropped before the caller's listener runs, so the listener
                    // sees no sheet stored.
                    sheet = null
                    onDismissListener()
                }
                .showSheet()
        } else {
            openCreateBookshelf(context, book)
        }
    }

    private fun createSheetView(context: Context, parent: ViewGroup): BookshelfChooserView {
        return BookshelfChooserView(context = context)
    }

    private fun bindSheetView(
        context: Context,
        book: Book,
        themeRes: Int,
        onMyBooks: (() -> Unit)?,
        onSelect: ((Bookshelf) -> Unit)?,
        view: BookshelfChooserView,
        data: BookshelfChooserItem,
        position: Int,
    ) {
        view.bind(item = data, themeId = themeRes) {
            // The sheet is closed before the action runs, so the chosen screen or callback does
            // not start under an open sheet.
            dismissSheet()
            when (data) {
                is BookshelfChooserItem.CreateItem -> {
                    openCreateBookshelf(context, book)
                }

                is BookshelfChooserItem.BookshelfItem -> {
                    // A caller-supplied onSelect takes precedence; without it, picking a shelf
                    // opens post creation for that shelf and this book.
                    if (onSelect != null) {
                        onSelect.invoke(data.bookshelf)
                    } else {
                        openCreatePost(context, data.bookshelf, book)
                    }
                }

                is BookshelfChooserItem.MyBooksItem -> {
                    // MyBooksItem is only listed when onMyBooks was non-null, but the call still
                    // guards against null.
                    onMyBooks?.invoke()
                }
            }
        }
    }

    private fun dismissSheet() {
        sheet?.dismiss()
        sheet = null
    }

    private fun buildSheetItems(
        bookshelves: List<Bookshelf>,
        canShowMyBooks: Boolean,
        preSelect: Bookshelf?,
    ): List<BookshelfChooserItem> {
        // Item order is fixed: My Books first when allowed, then the shelves in repository order,
        // then Create last; for example two shelves with My Books allowed give four rows.
        val items = bookshelves.withPreselect(preSelect)
        return buildList {
            if (canShowMyBooks) {
                add(BookshelfChooserItem.MyBooksItem)
            }
            items.mapTo(this) { bookshelf ->
                BookshelfChooserItem.BookshelfItem(bookshelf)
            }
            add(BookshelfChooserItem.CreateItem)
        }
    }

    private fun List<Bookshelf>.withPreselect(preSelect: Bookshelf?): List<Bookshelf> {
        // Matching uses equality, so a preselected shelf that is not in the list leaves the list
        // untouched.
        if (preSelect == null || preSelect !in this) return this
        val index = indexOf(preSelect)
        return if (index != -1) {
            // Only the matching shelf is copied with isPublic set to true; for shelves A, B, C
            // with B preselected the result is A, B with isPublic true, C.
            mapIndexed { i, bookshelf ->
                if (i != index) bookshelf else bookshelf.copy(isPublic = true)
            }
        } else {
            this
        }
    }

    private fun openCreateBookshelf(context: Context, book: Book) {
        // Used both when the sheet would be empty and from the Create row, passing the book along.
        CreateBookshelfActivity.Builder(context)
            .setBook(book)
            .startForResult(10160)
    }

    private fun openCreatePost(context: Context, bookshelf: Bookshelf, book: Book) {
        CreatePostActivity.Builder(context)
            .setBookshelf(bookshelf)
            .setResource(book)
            .start()
    }

    private fun Context.showSheetError(throwable: Throwable) {
        ErrorReporter.showError(this, throwable)
    }

    /**
     * Maps a post order to its title string; the when has no else, so every added PostsOrder
     * constant needs its own branch here.
     */
    fun orderTitleRes(order: PostsOrder): Int {
        return when (order) {
            PostsOrder.CREATION_ASC -> R.string.bookshelf_posts_order_creation_asc
            PostsOrder.CREATION_DESC -> R.string.bookshelf_posts_order_creation_desc
        }
    }
}
