/*
 * Builds the more-actions bottom-sheet menu for a book by delegating to BookMoreMenuBuilder. Every
 * setter forwards its value to that builder and returns this wrapper, so calls can be chained.
 */
package ui.bookmenu

import android.content.Context
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Impression
import app.bottomsheet.StyledBottomSheet
import app.reader.sheet.HandleViewFactory
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder
import com.lanvivan.core.ui.dialogs.menu.MenuChildFlags
import com.google.android.material.bottomsheet.c_2

class MoreMenuDialogBuilder(
    book: Book,
    book2: Book2?,
    menuItems: Array<Enum<*>>,
    childFlags: MenuChildFlags,
)  {
    private val builder = BookMoreMenuBuilder(
        book = book,
        book2 = book2,
        menuItems = menuItems,
        childFlags = childFlags,
    )

    fun setOnDismissListener(onDismissListener: (() -> Unit)) = apply {
        builder.setOnDismissListener(onDismissListener)
    }

    fun setOnShownListener(onShownListener: (() -> Unit)) = apply {
        builder.setOnShownListener(onShownListener)
    }

    /**
     * Creates a styled bottom sheet from theme and systemUiTheme with a handle header, and passes
     * it with the context and menuLayout to the inner builder. The result is whatever that
     * builder's show returns.
     */
    fun show(context: Context, theme: Int, systemUiTheme: SystemUiTheme, menuLayout: Int): c_2 =
        builder.show(
            StyledBottomSheet.create(context, theme, systemUiTheme).setHeaderFactory(HandleViewFactory),
            context,
            menuLayout
        )

    fun setOnItemClickListener(clickListener: (Any?) -> Unit) = apply {
        builder.setOnItemClickListener(clickListener)
    }

    fun setCancelable(isCancelable: Boolean) = apply {
        builder.setCancelable(isCancelable)
    }

    fun setFooter(impression: Impression?) = apply {
        builder.setFooter(impression)
    }

    companion object
}
