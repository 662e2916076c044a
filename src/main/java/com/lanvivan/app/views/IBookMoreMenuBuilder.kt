/*
 * Builds the "more" bottom-sheet menu for a book. The caller passes a book, an optional serial
 * book and the candidate entries from one of the screen enums, then chains the optional setters.
 * buildBottomSheet filters those candidates against ownership, local storage, reading progress and
 * card state, and binds each remaining entry to a title and icon. The filter reads impression and
 * privateReading only when the sheet is built, so those setters must be called first. The click
 * listener is read when a row is tapped.
 */
package com.lanvivan.app.views

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.lanvivan.R
import com.lanvivan.common.android.ContextColors
import com.lanvivan.core.ui.bottomsheet.BottomSheetBuilder
import com.lanvivan.common.android.view.bottomsheet.BottomSheetDefaults
import com.lanvivan.common.android.view.bottomsheet.BottomSheets
import com.lanvivan.core.domain.utils.notifier.BookProgressNotifier
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.ComicBook
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Impression
import com.lanvivan.reader.book.ui.bottomsheet.styleable.SystemUiTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import sheetoptions.BottomSheetOptions
import rowfactories.BookshelfRowFactory

/**
 * T must be an enum that also implements MoreMenuItemProvider. Each screen enum can then offer its
 * own subset and order, while all of them share one MoreMenuItem for titles, icons and filtering.
 */
class IBookMoreMenuBuilder<T>(
    private val book: Book,
    private val serialBook: Book2?,
    private val menuItems: Array<T>
) where T : Enum<T>, T : IBookMoreMenuBuilder.MoreMenuItemProvider {

    /**
     * A null impression shows ADD_IMPRESSION and hides EDIT_IMPRESSION; a non-null one does the
     * reverse.
     */
    private var impression: Impression? = null
    /**
     * When true, both READ_IN_PRIVATE and READ_IN_PUBLIC are hidden, whatever the card says.
     */
    private var privateReading: Boolean = false
    private var clickListener: ((T?) -> Unit)? = null

    /**
     * Offered only for owned books that are not stored locally.
     */
    private fun canBeAdded(book: Book): Boolean =
        book.isOwned && book.isLocal.not()

    /**
     * An owned local book with no recorded progress counts as privately downloaded; with progress
     * it falls under isDownloadedNotPrivate. So for any owned local book exactly one of the two
     * holds.
     */
    private fun isPrivateDownloaded(book: Book) =
        book.isOwned && book.isLocal && hasNoProgress(book)

    private fun canBeMarkedFinished(book: Book): Boolean =
        when (book) {
            is Book2 -> {
                // A Book2 with bookType "serial" also needs serialStatus "completed" before it can
                // be marked finished. Example: owned, card IN_PROGRESS, serialStatus "ongoing"
                // gives false.
                if (book.bookType == "serial") {
                    book.isOwned && book.card?.state != ICard.State.FINISHED && book.serialStatus == "completed"
                } else book.isOwned && book.card?.state != ICard.State.FINISHED
            }
            else -> book.isOwned && book.card?.state != ICard.State.FINISHED
        }

    private fun isInProgress(book: Book) = book.isOwned && book.card?.state == ICard.State.IN_PROGRESS

    private fun isFinished(book: Book) = book.isOwned && book.card?.state == ICard.State.FINISHED

    private fun isDownloaded(book: Book) = book.isOwned && book.isLocal
    private fun isDownloadedNotPrivate(book: Book) = book.isOwned && book.isLocal && hasNoProgress(book).not()

    /**
     * Without a uiTheme the plain builder uses the default row factory. With one, the themed
     * options builder uses BookshelfRowFactory.
     */
    private fun createBottomSheet(context: Context, themeResId: Int, uiTheme: SystemUiTheme?): BottomSheetBuilder =
        if (uiTheme == null)
            BottomSheetBuilder.create(context, themeResId).setRowFactory(BottomSheetDefaults.rowFactory)
        else {
            BottomSheetOptions.create(context, themeResId, uiTheme).setRowFactory(BookshelfRowFactory)
        }

    private fun buildMenuItems(): List<T> {
        // State checks use serialBook when it is present. isNotSubscribed, isSubscribedForSite,
        // isSerial and resolveTitle still look at book.
        val unsubscribedBook = serialBook ?: book
        val isAddAvailable = canBeAdded(unsubscribedBook)
        val isFinished = isFinished(unsubscribedBook)
        val isInProgress = isInProgress(unsubscribedBook)
        val isMarkAsFinishedAvailable = canBeMarkedFinished(unsubscribedBook)
        val isDownloaded = isDownloaded(unsubscribedBook)
        val isPrivateDownloaded = isPrivateDownloaded(unsubscribedBook)
        val isDownloadedNotPrivate = isDownloadedNotPrivate(unsubscribedBook)
        // The else branch is reached only when serialBook is null, because a non-null serialBook
        // is a Book2, so there book and unsubscribedBook are the same object.
        val isPrivateReadable = when (unsubscribedBook) {
            is Book2 -> unsubscribedBook.card?.isPrivateReadable ?: false
            else -> book.card?.isPrivateReadable ?: false
        }
        val isNotSubscribed = (book is Book2) && (book.isOwned.not())
        val isSubscribedForSite = (book as? Book2)?.isNotifyAboutAppearance ?: false
        val isSerial = (book is Book2)

        // Every entry in this list is removed from the menu. listOfNotNull drops the nulls, and
        // duplicates do no harm. Example: an owned local book with progress 40 keeps
        // REMOVE_DOWNLOADED and loses DOWNLOAD. When isNotSubscribed is false, both notify entries
        // are dropped whatever isSubscribedForSite says.
        val skippedMenuItems = listOfNotNull(
            if (isPrivateReadable) MoreMenuItem.READ_IN_PRIVATE else MoreMenuItem.READ_IN_PUBLIC,
            if (privateReading) MoreMenuItem.READ_IN_PRIVATE else null,
            if (privateReading) MoreMenuItem.READ_IN_PUBLIC else null,
            if (isDownloadedNotPrivate) null else MoreMenuItem.REMOVE_DOWNLOADED,
            if (isPrivateDownloaded) null else MoreMenuItem.DOWNLOAD,
            if (impression == null) MoreMenuItem.EDIT_IMPRESSION else MoreMenuItem.ADD_IMPRESSION,
            if (isAddAvailable) null else MoreMenuItem.ADD,
            if (isFinished) null else MoreMenuItem.READ_LATER,
            if (isInProgress) null else MoreMenuItem.MOVE_TO_ADDED,
            if (isMarkAsFinishedAvailable) null else MoreMenuItem.MARK_AS_FINISHED,
            if (isDownloaded) null else MoreMenuItem.REMOVE,
            if (isSerial) null else MoreMenuItem.CONTENTS,
            if (isSubscribedForSite) MoreMenuItem.NOTIFY_ABOUT_APPEARANCE else MoreMenuItem.NOT_NOTIFY_ABOUT_APPEARANCE,
            if (isNotSubscribed) null else MoreMenuItem.NOTIFY_ABOUT_APPEARANCE,
            if (isNotSubscribed) null else MoreMenuItem.NOT_NOTIFY_ABOUT_APPEARANCE
        )
        // The array order is kept. Entries no rule names, such as SHARE, SEARCH, ABOUT_BOOK and
        // ADD_TO_BOOKSHELF, always pass.
        return menuItems.filterNot { skippedMenuItems.contains(it.moreMenuItem) }
    }

    /**
     * This when has no else branch, so as an expression it must cover every Book subtype.
     * Audiobook and ComicBook fall back to the plain title when they have no override; Book2
     * always uses the plain title.
     */
    private fun resolveTitle(item: MoreMenuItem) =
        when (book) {
            is Book2 -> item.title
            is Audiobook -> item.audiobookTitle ?: item.title
            is ComicBook -> item.comicbookTitle ?: item.title
        }

    /**
     * A progress value of -1 is treated as no progress.
     */
    private fun hasNoProgress(book: Book): Boolean =
        BookProgressNotifier.getProgress(book) == -1

    fun buildBottomSheet(
        context: Context,
        @StyleRes styleRes: Int = 0,
        uiTheme: SystemUiTheme? = null,
        defaultPosition: Int = 0
    ): BottomSheetDialog {
        // The items are fixed here, so setPrivateReading or setImpression calls made after this
        // point do not change the dialog already returned.
        val items = buildMenuItems()
        // styleRes defaults to 0 and is passed through unchanged as the theme resource.
        return createBottomSheet(context, styleRes, uiTheme)
            .setItems(items)
            .setPaddingTop(ContextColors.dimenPixels(context, R.dimen.padding_medium))
            .setPaddingBottom(ContextColors.dimenPixels(context, R.dimen.padding_medium_mid))
            .setViewFactory { MenuItemViewFactory.invoke(it) }
            .setItemBinder { view, item, _ ->
                view.setTitleAndIcon(resolveTitle(item.moreMenuItem), item.moreMenuItem.drawableRes)
            }
            .setItemClickListener {
                // The field is read at tap time rather than captured at build time, so a listener
                // set after building still receives clicks. With no listener set, a tap does
                // nothing.
                this.clickListener?.invoke(it)
            }
            .setFullWidth(true)
            .setCancelable(true)
            .setDefaultPosition(defaultPosition)
            .let { BottomSheets.toDialog(it) }
    }


    /**
     * Like the other setters, this returns the same builder so calls can be chained before
     * buildBottomSheet.
     */
    fun setClickListener(listener: (T?) -> Unit): IBookMoreMenuBuilder<T> {
        this.clickListener = listener
        return this
    }

    fun setPrivateReading(privateReading: Boolean): IBookMoreMenuBuilder<T> {
        this.privateReading = privateReading
        return this
    }

    fun setImpression(impression: Impression?): IBookMoreMenuBuilder<T> {
        this.impression = impression
        return this
    }

    /**
     * This is the only screen set with the notify entries, so the notify rules in buildMenuItems
     * affect only it. It has no ABOUT_BOOK or SEARCH entry.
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
        NOTIFY_ABOUT_APPEARANCE(MoreMenuItem.NOTIFY_ABOUT_APPEARANCE),
        NOT_NOTIFY_ABOUT_APPEARANCE(MoreMenuItem.NOT_NOTIFY_ABOUT_APPEARANCE)
    }

    interface MoreMenuItemProvider {
        val moreMenuItem: MoreMenuItem
    }

    /**
     * title is the default string resource. audiobookTitle and comicbookTitle, when set, replace
     * it for Audiobook and ComicBook books in resolveTitle.
     */
    enum class MoreMenuItem(
        val title: Int,
        @DrawableRes val drawableRes: Int,
        val audiobookTitle: Int? = null,
        val comicbookTitle: Int? = null
    ) {
        ABOUT_BOOK(
            title = R.string.more_menu_about_book,
            drawableRes = R.drawable.ic_book,
            comicbookTitle = R.string.more_menu_about_comics
        ),
        ADD(
            title = R.string.add,
            drawableRes = R.drawable.ic_plus_rounded
        ),

        DOWNLOAD(
            title = R.string.more_menu_download,
            drawableRes = R.drawable.ic_cloud_download
        ),
        CONTENTS(
            title = R.string.contents,
            drawableRes = R.drawable.ic_toc
        ),
        SEARCH(
            title = R.string.more_menu_search_in_book,
            drawableRes = R.drawable.ic_search
        ),
        ADD_TO_BOOKSHELF(
            title = R.string.more_menu_add_to_bookshelf,
            drawableRes = R.drawable.ic_shelf_add
        ),
        SHARE(
            title = R.string.more_menu_share,
            drawableRes = R.drawable.ic_share
        ),
        ADD_IMPRESSION(
            title = R.string.more_menu_add_impression,
            drawableRes = R.drawable.ic_impression_add
        ),
        EDIT_IMPRESSION(
            title = R.string.more_menu_edit_impression,
            drawableRes = R.drawable.ic_impression
        ),
        READ_IN_PRIVATE(
            title = R.string.menu_read_privately,
            audiobookTitle = R.string.menu_listen_in_private,
            drawableRes = R.drawable.ic_lock_closed
        ),
        READ_IN_PUBLIC(
            title = R.string.menu_read_public,
            audiobookTitle = R.string.menu_listen_in_public,
            drawableRes = R.drawable.ic_lock_opened
        ),
        READ_LATER(
            title = R.string.menu_read_later,
            drawableRes = R.drawable.ic_plus_rounded
        ),
        MOVE_TO_ADDED(
            title = R.string.menu_move_to_added,
            drawableRes = R.drawable.ic_plus_rounded
        ),
        MARK_AS_FINISHED(
            title = R.string.menu_already_read,
            audiobookTitle = R.string.menu_already_listened,
            drawableRes = R.drawable.ic_flag
        ),
        REMOVE_DOWNLOADED(
            title = R.string.menu_remove_from_device,
            drawableRes = R.drawable.ic_cloud
        ),
        REMOVE(
            title = R.string.menu_remove,
            drawableRes = R.drawable.ic_trash
        ),
        /**
         * Hidden unless book is an unowned Book2 that does not have isNotifyAboutAppearance set.
         */
        NOTIFY_ABOUT_APPEARANCE(
            title = R.string.notify_me_about_appearance,
            drawableRes = R.drawable.ic_book
        ),
        /**
         * Shown only for an unowned Book2 that has isNotifyAboutAppearance set; otherwise it is
         * filtered out.
         */
        NOT_NOTIFY_ABOUT_APPEARANCE(
            title = R.string.action_remove_from_wishlist,
            drawableRes = R.drawable.ic_trash
        )
    }

    /**
     * This set has no CONTENTS or SEARCH entry, so neither can appear in this menu.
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
        REMOVE(MoreMenuItem.REMOVE)
    }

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
        REMOVE(MoreMenuItem.REMOVE)
    }

    /**
     * This set has no impression, add or contents entries, so none of those rules change this
     * menu.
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
    }

    companion object {

        const val MAX_VISIBLE_ITEMS = 8
    }


}
