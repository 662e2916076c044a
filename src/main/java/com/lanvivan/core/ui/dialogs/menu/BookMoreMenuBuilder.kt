/*
 * Builds a book's "more" bottom sheet from one screen's enum of items. Each screen enum names a
 * MoreMenuItem, which carries the title and icon. visibleItems drops the entries that the book's
 * state rules out, reading the series book's card when one is given, the values from the setters,
 * and either the comic reader's options or the child-account flags. The filtered list is fixed
 * when buildBottomSheet runs, and the sheet's callbacks then call the click, shown and hidden
 * listeners set before it.
 */
package com.lanvivan.core.ui.dialogs.menu

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Impression
import com.lanvivan.core.model.ICard
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.bottomsheet.BottomSheetMenu
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.dialogs.base.BottomSheetMenuItemView

/**
 * The "more" bottom sheet of a book: the screen's items, less those the book's state rules out.
 * Setters return this for chaining; the items are chosen when the sheet is built.
 */
class BookMoreMenuBuilder<T : Enum<*>>(
    private val book: Book,
    private val serialBook: Book2?,
    private val menuItems: Array<T>,
    private val childFlags: MenuChildFlags? = null,
) {

    /**
     * For the comic reader. childFlags stay null, and the options are stored after the primary
     * constructor has run the field initialisers, so they are not reset to null.
     */
    constructor(book: Book, serialBook: Book2?, menuItems: Array<T>, options: ComicMenuOptions) :
        this(book, serialBook, menuItems) {
        comicOptions = options
    }

    /**
     * When set, its privacy, download and child-library values win over the card and the child
     * flags in visibleItems.
     */
    private var comicOptions: ComicMenuOptions? = null
    private var impression: Impression? = null
    private var contentPrivate = false
    private var privateReading = false
    /**
     * Null means not stated, and the book then counts as in the library whenever its card exists.
     */
    private var inLibrary: Boolean? = null
    /**
     * Without a listener, a tap calls nothing here.
     */
    private var clickListener: ((T) -> Unit)? = null
    private var onShown: (() -> Unit)? = null
    private var onHidden: (() -> Unit)? = null

    /**
     * A null impression offers ADD_IMPRESSION; any impression offers EDIT_IMPRESSION instead.
     */
    fun setImpression(impression: Impression?) = apply { this.impression = impression }

    /** The account reads privately by default: the sheet then offers reading in public. */
    fun setContentPrivate(contentPrivate: Boolean) = apply { this.contentPrivate = contentPrivate }

    /** A private reading session hides both privacy items. */
    fun setPrivateReading(privateReading: Boolean) = apply { this.privateReading = privateReading }

    /**
     * Overrides the library membership that would otherwise be inferred from the card.
     */
    fun setInLibrary(inLibrary: Boolean) = apply { this.inLibrary = inLibrary }

    fun setOnItemClickListener(listener: (T) -> Unit) = apply { clickListener = listener }

    fun setOnItemClick(listener: (T) -> Unit) = setOnItemClickListener(listener)

    /**
     * Takes a listener with a nullable parameter; it is wrapped and is only ever given the tapped
     * item.
     */
    fun setClickListener(listener: (T?) -> Unit) = apply { clickListener = { listener(it) } }

    fun setOnShown(action: () -> Unit) = apply { onShown = action }

    fun setOnHidden(action: () -> Unit) = apply { onHidden = action }

    /** Whether the menu would show any item (the book screen hides its "more" button otherwise). */
    fun hasItems(): Boolean = visibleItems().isNotEmpty()

    /**
     * Builds with the default style and no system-bar handling, then applies isCancelable and
     * shows the sheet.
     */
    fun show(context: Context, isCancelable: Boolean = true): BottomSheetMenu =
        buildBottomSheet(context).apply {
            setCancelable(isCancelable)
            show()
        }

    /**
     * The item list is computed here, so setters called after building do not change a sheet that
     * already exists.
     */
    fun buildBottomSheet(
        context: Context,
        @StyleRes styleRes: Int = 0,
        uiTheme: SystemUiTheme? = null,
    ): BottomSheetMenu = BottomSheetMenu(context, styleRes).apply {
        data = visibleItems()
        createViewAction = { parent -> BottomSheetMenuItemView(parent.context) }
        // Each item is a T of the screen's enum, which must implement MoreMenuItemProvider to give
        // its title and icon.
        bindItemAction = { view, item, _ ->
            val menuItem = moreMenuItem(item as Enum<*>)
            (view as BottomSheetMenuItemView).setTitleAndIcon(titleOf(menuItem), menuItem.drawableRes)
        }
        // The sheet's items are the T values from visibleItems, so the cast returns the same
        // constant.
        @Suppress("UNCHECKED_CAST")
        onItemClickAction = { item -> clickListener?.invoke(item as T) }
        dismissOnClick = true
        // With SystemUiTheme.HIDE, the system bars are hidden when the sheet has a window, and
        // this happens before onShown runs.
        setOnShowListener {
            if (uiTheme == SystemUiTheme.HIDE) {
                window?.let { WindowCompat.getInsetsController(it, it.decorView).hide(WindowInsetsCompat.Type.systemBars()) }
            }
            onShown?.invoke()
        }
        setOnDismissListener { onHidden?.invoke() }
    }

    /**
     * Maps the reader's own SystemUiTheme to this package's SystemUiTheme by constant name;
     * valueOf throws IllegalArgumentException when no constant has that name.
     */
    fun buildBottomSheet(
        context: Context,
        @StyleRes styleRes: Int,
        uiTheme: com.lanvivan.reader.book.ui.bottomsheet.styleable.SystemUiTheme,
    ): BottomSheetMenu = buildBottomSheet(context, styleRes, SystemUiTheme.valueOf(uiTheme.name))

    private fun visibleItems(): List<T> {
        // A serial is judged by its series book, when there is one.
        val subject = serialBook ?: book
        // A null card means no library state: unless setInLibrary says otherwise, the book is
        // treated as not in the library, and it is never treated as finished or in progress.
        val card = subject.card
        val isInLibrary = inLibrary ?: (card != null)
        val isFinished = card?.state == ICard.State.FINISHED
        val isInProgress = card?.state == ICard.State.IN_PROGRESS
        // Privacy comes from the comic options first, then from the card, then from the account
        // default given to setContentPrivate.
        val isPrivate = comicOptions?.isPrivate ?: card?.isPrivate ?: contentPrivate
        // Only the comic options report a download. Elsewhere REMOVE_DOWNLOADED is always hidden,
        // and DOWNLOAD is hidden only when offline.
        val isDownloaded = comicOptions?.isDownloaded ?: false
        val isOffline = childFlags?.isOffline == true
        // Only a parent account with child profiles manages the child library; the comic reader
        // tells it by its own flag.
        val childLibrary = comicOptions?.isChildLibraryEnabled
            ?: (childFlags != null && childFlags.hasChildren && !childFlags.isChild)
        // Null means unknown and shows both child-library items whenever the child library
        // applies; true shows only removal, and false shows only moving.
        val inChildLibrary = comicOptions?.isInChildLibrary

        // Collects the items to drop. For a book with no card and no setters called, REMOVE,
        // READ_LATER, MOVE_TO_ADDED, MARK_AS_FINISHED, REMOVE_DOWNLOADED, READ_IN_PUBLIC,
        // EDIT_IMPRESSION and both child-library items go, while ADD, DOWNLOAD, READ_IN_PRIVATE,
        // ADD_IMPRESSION, SHARE and ADD_TO_BOOKSHELF stay. For a finished card, READ_LATER and
        // REMOVE show, and MARK_AS_FINISHED and MOVE_TO_ADDED are hidden.
        val hidden = setOfNotNull(
            if (isInLibrary) MoreMenuItem.ADD else null,
            if (isInLibrary) null else MoreMenuItem.REMOVE,
            if (isFinished) null else MoreMenuItem.READ_LATER,
            if (isInProgress) null else MoreMenuItem.MOVE_TO_ADDED,
            if (isInLibrary && !isFinished) null else MoreMenuItem.MARK_AS_FINISHED,
            if (isDownloaded || isOffline) MoreMenuItem.DOWNLOAD else null,
            if (isDownloaded) null else MoreMenuItem.REMOVE_DOWNLOADED,
            if (isPrivate || privateReading) MoreMenuItem.READ_IN_PRIVATE else null,
            if (!isPrivate || privateReading) MoreMenuItem.READ_IN_PUBLIC else null,
            if (impression == null) MoreMenuItem.EDIT_IMPRESSION else MoreMenuItem.ADD_IMPRESSION,
            if (isOffline) MoreMenuItem.SHARE else null,
            if (isOffline) MoreMenuItem.ADD_TO_BOOKSHELF else null,
            if (childLibrary && inChildLibrary != true) null else MoreMenuItem.MOVE_TO_CHILD_LIBRARY,
            if (childLibrary && inChildLibrary != false) null else MoreMenuItem.REMOVE_FROM_CHILD_LIBRARY,
        )
        // Keeps the order of the screen's enum; items that no rule names, such as ABOUT_BOOK,
        // CONTENTS and SEARCH, always stay.
        return menuItems.filterNot { moreMenuItem(it) in hidden }
    }

    /**
     * Chosen by the kind of book, not by serialBook; when an item has no special title, the
     * general one is used.
     */
    @StringRes
    private fun titleOf(item: MoreMenuItem): Int = when (book) {
        is Audiobook -> item.audiobookTitle ?: item.title
        is Comicbook -> item.comicbookTitle ?: item.title
        else -> item.title
    }

    /**
     * Throws ClassCastException for an enum that does not implement MoreMenuItemProvider.
     */
    private fun moreMenuItem(item: Enum<*>): MoreMenuItem = (item as MoreMenuItemProvider).moreMenuItem

    interface MoreMenuItemProvider {
        val moreMenuItem: MoreMenuItem
    }

    /**
     * Each item's title and icon; audiobookTitle and comicbookTitle replace the title for those
     * books when set.
     */
    enum class MoreMenuItem(
        @StringRes val title: Int,
        @DrawableRes val drawableRes: Int,
        @StringRes val audiobookTitle: Int? = null,
        @StringRes val comicbookTitle: Int? = null,
    ) {
        ABOUT_BOOK(R.string.more_menu_about_book, R.drawable.ic_book, comicbookTitle = R.string.more_menu_about_comics),
        ADD(R.string.add, R.drawable.ic_plus_rounded),
        DOWNLOAD(R.string.more_menu_download, R.drawable.ic_cloud_download),
        CONTENTS(R.string.contents, R.drawable.ic_toc),
        SEARCH(R.string.more_menu_search_in_book, R.drawable.ic_search),
        ADD_TO_BOOKSHELF(R.string.more_menu_add_to_bookshelf, R.drawable.ic_shelf_add),
        SHARE(R.string.more_menu_share, R.drawable.ic_share),
        ADD_IMPRESSION(R.string.more_menu_add_impression, R.drawable.ic_impression_add),
        EDIT_IMPRESSION(R.string.more_menu_edit_impression, R.drawable.ic_impression),
        /**
         * For audiobooks, audiobookTitle gives the privacy items and MARK_AS_FINISHED their
         * listening wording.
         */
        READ_IN_PRIVATE(R.string.menu_read_privately, R.drawable.ic_lock_closed, audiobookTitle = R.string.menu_listen_in_private),
        READ_IN_PUBLIC(R.string.menu_read_public, R.drawable.ic_lock_opened, audiobookTitle = R.string.menu_listen_in_public),
        READ_LATER(R.string.menu_read_later, R.drawable.ic_plus_rounded),
        MOVE_TO_ADDED(R.string.menu_move_to_added, R.drawable.ic_plus_rounded),
        MARK_AS_FINISHED(R.string.menu_already_read, R.drawable.ic_flag, audiobookTitle = R.string.menu_already_listened),
        REMOVE_DOWNLOADED(R.string.menu_remove_from_device, R.drawable.ic_cloud),
        REMOVE(R.string.menu_remove, R.drawable.ic_trash),
        MOVE_TO_CHILD_LIBRARY(R.string.menu_move_to_child_library, R.drawable.ic_plus_rounded),
        REMOVE_FROM_CHILD_LIBRARY(R.string.menu_remove_from_child_library, R.drawable.ic_trash),
    }

    /**
     * The order of the constants is the order on the book screen; MOVE_TO_CHILD_MODE and
     * REMOVE_FROM_CHILD_MODE map to the child-library items under other names.
     */
    enum class BookScreenItem(override val moreMenuItem: MoreMenuItem) : MoreMenuItemProvider {
        SHARE(MoreMenuItem.SHARE),
        ADD(MoreMenuItem.ADD),
        DOWNLOAD(MoreMenuItem.DOWNLOAD),
        CONTENTS(MoreMenuItem.CONTENTS),
        ADD_TO_BOOKSHELF(MoreMenuItem.ADD_TO_BOOKSHELF),
        ADD_IMPRESSION(MoreMenuItem.ADD_IMPRESSION),
        EDIT_IMPRESSION(MoreMenuItem.EDIT_IMPRESSION),
        READ_IN_PRIVATE(MoreMenuItem.READ_IN_PRIVATE),
        READ_IN_PUBLIC(MoreMenuItem.READ_IN_PUBLIC),
        READ_LATER(MoreMenuItem.READ_LATER),
        MOVE_TO_ADDED(MoreMenuItem.MOVE_TO_ADDED),
        MARK_AS_FINISHED(MoreMenuItem.MARK_AS_FINISHED),
        REMOVE_DOWNLOADED(MoreMenuItem.REMOVE_DOWNLOADED),
        REMOVE(MoreMenuItem.REMOVE),
        MOVE_TO_CHILD_MODE(MoreMenuItem.MOVE_TO_CHILD_LIBRARY),
        REMOVE_FROM_CHILD_MODE(MoreMenuItem.REMOVE_FROM_CHILD_LIBRARY),
    }

    /**
     * The comic reader offers no search or contents, and whether its child-library items show is
     * decided by comicOptions when they are given.
     */
    enum class ComicReaderScreenItem(override val moreMenuItem: MoreMenuItem) : MoreMenuItemProvider {
        ABOUT_BOOK(MoreMenuItem.ABOUT_BOOK),
        SHARE(MoreMenuItem.SHARE),
        ADD(MoreMenuItem.ADD),
        DOWNLOAD(MoreMenuItem.DOWNLOAD),
        ADD_TO_BOOKSHELF(MoreMenuItem.ADD_TO_BOOKSHELF),
        ADD_IMPRESSION(MoreMenuItem.ADD_IMPRESSION),
        EDIT_IMPRESSION(MoreMenuItem.EDIT_IMPRESSION),
        READ_IN_PRIVATE(MoreMenuItem.READ_IN_PRIVATE),
        READ_IN_PUBLIC(MoreMenuItem.READ_IN_PUBLIC),
        READ_LATER(MoreMenuItem.READ_LATER),
        MOVE_TO_ADDED(MoreMenuItem.MOVE_TO_ADDED),
        MARK_AS_FINISHED(MoreMenuItem.MARK_AS_FINISHED),
        REMOVE_DOWNLOADED(MoreMenuItem.REMOVE_DOWNLOADED),
        REMOVE(MoreMenuItem.REMOVE),
        MOVE_TO_CHILD_LIBRARY(MoreMenuItem.MOVE_TO_CHILD_LIBRARY),
        REMOVE_FROM_CHILD_LIBRARY(MoreMenuItem.REMOVE_FROM_CHILD_LIBRARY),
    }

    /**
     * This screen has no child-library items, so the child flags do not change what it shows.
     */
    enum class BookReaderScreenItem(override val moreMenuItem: MoreMenuItem) : MoreMenuItemProvider {
        ABOUT_BOOK(MoreMenuItem.ABOUT_BOOK),
        SEARCH(MoreMenuItem.SEARCH),
        SHARE(MoreMenuItem.SHARE),
        ADD(MoreMenuItem.ADD),
        DOWNLOAD(MoreMenuItem.DOWNLOAD),
        CONTENTS(MoreMenuItem.CONTENTS),
        ADD_TO_BOOKSHELF(MoreMenuItem.ADD_TO_BOOKSHELF),
        ADD_IMPRESSION(MoreMenuItem.ADD_IMPRESSION),
        EDIT_IMPRESSION(MoreMenuItem.EDIT_IMPRESSION),
        READ_IN_PRIVATE(MoreMenuItem.READ_IN_PRIVATE),
        READ_IN_PUBLIC(MoreMenuItem.READ_IN_PUBLIC),
        READ_LATER(MoreMenuItem.READ_LATER),
        MOVE_TO_ADDED(MoreMenuItem.MOVE_TO_ADDED),
        MARK_AS_FINISHED(MoreMenuItem.MARK_AS_FINISHED),
        REMOVE_DOWNLOADED(MoreMenuItem.REMOVE_DOWNLOADED),
        REMOVE(MoreMenuItem.REMOVE),
    }

    /**
     * The library list offers no ADD, CONTENTS, SEARCH or impression items.
     */
    enum class MyBooksScreenItem(override val moreMenuItem: MoreMenuItem) : MoreMenuItemProvider {
        ABOUT_BOOK(MoreMenuItem.ABOUT_BOOK),
        SHARE(MoreMenuItem.SHARE),
        DOWNLOAD(MoreMenuItem.DOWNLOAD),
        ADD_TO_BOOKSHELF(MoreMenuItem.ADD_TO_BOOKSHELF),
        READ_IN_PRIVATE(MoreMenuItem.READ_IN_PRIVATE),
        READ_IN_PUBLIC(MoreMenuItem.READ_IN_PUBLIC),
        READ_LATER(MoreMenuItem.READ_LATER),
        MOVE_TO_ADDED(MoreMenuItem.MOVE_TO_ADDED),
        MARK_AS_FINISHED(MoreMenuItem.MARK_AS_FINISHED),
        REMOVE_DOWNLOADED(MoreMenuItem.REMOVE_DOWNLOADED),
        REMOVE(MoreMenuItem.REMOVE),
        MOVE_TO_CHILD_LIBRARY(MoreMenuItem.MOVE_TO_CHILD_LIBRARY),
        REMOVE_FROM_CHILD_LIBRARY(MoreMenuItem.REMOVE_FROM_CHILD_LIBRARY),
    }
}
