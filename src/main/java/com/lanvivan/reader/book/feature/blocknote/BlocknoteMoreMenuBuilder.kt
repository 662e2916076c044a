/*
 * Builds and shows a bottom-sheet action menu for one blocknote marker, which is either a quote or
 * a bookmark. show() chooses the entries from the marker's element and configures a themed sheet
 * that creates, binds and forwards clicks for each row. For quotes it also adds a color-picker
 * header. The listeners are set through chaining setters and are read only when a click or pick
 * happens, not when the sheet is built. Row titles and icons come from a lazily built map from
 * each enum value to its resources.
 */
package com.lanvivan.reader.book.feature.blocknote

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.book.model.UserBookmark
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.setMargins
import com.lanvivan.reader.book.ui.view.PickColorView
import diagnostics.reportUnexpectedState
import app.bottomsheet2.BottomSheetMenuItemView2
import app.bottomsheet2.ThemedBottomSheet
import app.reader.progress.getBottomSheetStyle

class BlocknoteMoreMenuBuilder(
    private val marker: BlocknoteViewModel.MarkerItem
) {

    private var colorClickListener: ((Color) -> Unit)? = null
    private var menuItemClickListener: ((MoreMenuItem) -> Unit)? = null

    /**
     * Created on the first row bind and covers all five MoreMenuItem values, so getItemData finds
     * an entry for every constant.
     */
    private val itemDataMap by lazy { createItemDataMap() }

    /**
     * The default style is read from ReaderPreferences on each call, and the item list is rebuilt
     * every time the sheet is shown.
     */
    fun show(context: Context, @StyleRes bottomSheetStyle: Int = ReaderPreferences.getBottomSheetStyle()) {
        val items = buildMenuItems()
        val sheetBuilder = ThemedBottomSheet
            .create(context, bottomSheetStyle, SystemUiTheme.CURRENT_THEME)
            .setData(items)
            .setItemLayout(context.getDimensionPixelOffset(UiResources.dimen.padding_medium))
        // Only quotes get the color picker header; bookmarks get none, and any other marker item
        // here is reported as an unexpected state and the sheet is shown without a header.
        if (marker.element is Quote) {
            sheetBuilder.setHeaderFactory(newColorPickerFactory(marker.element))
        } else if (marker.element !is UserBookmark) {
            reportUnexpectedState()
        }
        sheetBuilder
            .setItemBuilder { parent ->
                createItemView(parent)
            }
            .setItemBinder { _, data, view ->
                bindItemView(view as BottomSheetMenuItemView2, data as MoreMenuItem)
            }
            .setOnItemClick { data ->
                notifyMenuItemClick(data as MoreMenuItem)
            }
            .setInteractive(true)
            .setExpanded(true)
            .show()
    }

    /**
     * Returns this so that setters and show can be chained. The stored listener is read when a
     * color is picked, so it only needs to be set before the user picks.
     */
    fun setColorClickListener(colorClickListener: (Color) -> Unit) = apply {
        this.colorClickListener = colorClickListener
    }

    fun setMenuItemClickListener(menuItemClickListener: (MoreMenuItem) -> Unit) = apply {
        this.menuItemClickListener = menuItemClickListener
    }

    /**
     * Any element other than a quote or a bookmark gives an empty list, which matches the
     * unexpected-state branch in show.
     */
    private fun buildMenuItems(): List<MoreMenuItem?> = when (marker.element) {
        is Quote -> buildQuoteItems(marker.element)
        is UserBookmark -> buildDeleteOnlyItems()
        else -> emptyList()
    }

    private fun buildQuoteItems(quote: Quote): List<MoreMenuItem?> {
        // Any non-null comment counts as an existing note and gives EDIT_NOTE. Only a null comment
        // gives ADD_NOTE.
        val notesItem = if (quote.comment == null) MoreMenuItem.ADD_NOTE else MoreMenuItem.EDIT_NOTE
        // A visible quote always offers MAKE_HIDDEN. A hidden quote offers MAKE_PUBLIC unless its
        // book card is private. A null card or a false isPrivate both count as not private.
        val hiddenItem = if (!quote.isHidden) {
            MoreMenuItem.MAKE_HIDDEN
        } else {
            when {
                quote.book.card?.isPrivate != true -> MoreMenuItem.MAKE_PUBLIC
                else -> null
            }
        }
        val deleteItem = MoreMenuItem.DELETE
        // A null visibility item is dropped, so the list has two or three entries in the fixed
        // order note, visibility, delete. For example, a hidden quote with no comment in a private
        // book gives [ADD_NOTE, DELETE].
        return listOfNotNull(notesItem, hiddenItem, deleteItem)
    }

    /**
     * The factory keeps a reference to the builder, so it reads colorClickListener at pick time
     * rather than copying it now.
     */
    private fun newColorPickerFactory(quote: Quote) =
        ColorPickerFactory(quote, this@BlocknoteMoreMenuBuilder)

    /**
     * Bookmarks get a single DELETE entry.
     */
    private fun buildDeleteOnlyItems() = listOfNotNull(MoreMenuItem.DELETE)

    /**
     * error throws IllegalStateException if the map has no entry for the item.
     */
    private fun getItemData(data: MoreMenuItem): ItemData =
        itemDataMap[data] ?: error("unknown menu item: $data")

    private fun bindItemView(view: BottomSheetMenuItemView2, data: MoreMenuItem) {
        val itemData = getItemData(data)
        view.bindTitleRes(itemData.title, itemData.icon)
    }

    /**
     * With no listener set, row clicks do nothing here.
     */
    private fun notifyMenuItemClick(data: MoreMenuItem) {
        menuItemClickListener?.invoke(data)
    }

    enum class MoreMenuItem {
        ADD_NOTE,
        EDIT_NOTE,
        MAKE_HIDDEN,
        MAKE_PUBLIC,
        DELETE
    }

    private companion object {

        fun createItemDataMap() = mapOf(
            MoreMenuItem.ADD_NOTE to ItemData(StringResources.string.add_note, IconResources.drawable.ic_pen_minus_24),
            MoreMenuItem.EDIT_NOTE to ItemData(StringResources.string.edit_note, IconResources.drawable.ic_pen_minus_24),
            MoreMenuItem.MAKE_HIDDEN to ItemData(StringResources.string.make_quote_hidden, IconResources.drawable.ic_lock_open_24),
            MoreMenuItem.MAKE_PUBLIC to ItemData(StringResources.string.make_quote_public, IconResources.drawable.ic_lock_24),
            MoreMenuItem.DELETE to ItemData(StringResources.string.delete, IconResources.drawable.ic_trash_24)
        )

        /**
         * The rows get padding_medium_enlarged vertical padding, while show passes padding_medium
         * to the sheet's item layout.
         */
        fun createItemView(parent: ViewGroup) = BottomSheetMenuItemView2(parent.context).apply {
            setVerticalPadding(parent.context.getDimensionPixelOffset(UiResources.dimen.padding_medium_enlarged))
        }
    }

    private class ColorPickerFactory(
        private val quote: Quote,
        private val builder: BlocknoteMoreMenuBuilder
    ) : BottomSheetDialog.HeaderFactory {

        /**
         * The header fills the parent's width, sits inside large horizontal margins and starts on
         * the quote's current color.
         */
        override fun createHeader(parent: ViewGroup, dialog: BottomSheetDialog): View =
            PickColorView(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val horizontalMargin = context.getDimensionPixelOffset(UiResources.dimen.padding_large)
                val topMargin = context.getDimensionPixelOffset(UiResources.dimen.padding_huge)
                val bottomMargin = context.getDimensionPixelOffset(UiResources.dimen.padding_medium_enlarged)
                setMargins(horizontalMargin, topMargin, horizontalMargin, bottomMargin)

                setCurrentColor(quote.color)
                onColorPicked = { color -> notifyColorPicked(color, dialog) }
            }

        /**
         * The listener runs before the dismiss call. If no listener is set, the sheet still
         * closes.
         */
        private fun notifyColorPicked(color: Color, dialog: BottomSheetDialog) {
            builder.colorClickListener?.invoke(color)
            dialog.dismiss()
        }
    }

    /**
     * Holds the title string and icon drawable for one menu row, marked so resource types are
     * checked on each getter.
     */
    private data class ItemData(
        @get:StringRes val title: Int,
        @get:DrawableRes val icon: Int
    )
}
