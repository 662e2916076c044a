/*
 * Wraps a BookMoreMenuBuilder so callers can set up a book's "more" menu with chained setters and
 * then turn it into a bottom sheet dialog. The builder is created once, in the constructor. Each
 * setter forwards its value to that builder and returns this. build makes a ThemedBottomSheet with
 * a handle header and hands it to the builder, which returns the dialog.
 */
package app.bookmenu

import android.content.Context
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Impression
import app.bottomsheet2.ThemedBottomSheet
import app.sheet.SheetHandleFactory
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder
import com.lanvivan.core.ui.dialogs.menu.MenuChildFlags
import com.google.android.material.bottomsheet.BottomSheetDialog

class BookMoreMenu {

    private val builder: BookMoreMenuBuilder

    /**
     * book2 may be null and is passed on unchanged, along with the menu items and child flags.
     */
    constructor(book: Book, book2: Book2?, menuItems: Array<Enum<*>>, childFlags: MenuChildFlags) {
        builder = BookMoreMenuBuilder(book, book2, menuItems, childFlags)
    }

    fun build(context: Context, peekHeight: Int, systemUiTheme: SystemUiTheme, flags: Int): BottomSheetDialog {
        val bottomSheet = ThemedBottomSheet.FACTORY.create(context, peekHeight, systemUiTheme)
            .setHeaderFactory(SheetHandleFactory.instance)
        // context and flags go to the builder as given, and the dialog it returns is returned as
        // is.
        return builder.build(bottomSheet, context, flags)
    }

    /**
     * The listener takes a nullable menu enum.
     */
    fun setClickListener(clickListener: (Enum<*>?) -> Unit): BookMoreMenu {
        builder.setClickListener(clickListener)
        return this
    }

    fun setCheckVisible(checkVisible: Boolean): BookMoreMenu {
        builder.setCheckVisible(checkVisible)
        return this
    }

    fun setMenuCallback(menuCallback: Impression?): BookMoreMenu {
        builder.setMenuCallback(menuCallback)
        return this
    }

    companion object
}
