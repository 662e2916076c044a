/*
 * Builds and shows a bottom-sheet menu for one marker whose content is a Quote or a Bookmark.
 * Quotes get a note action, a visibility action, delete and a color-picker header; bookmarks get
 * delete only. Callers register listeners through the chaining setters and then call show. Item
 * clicks go to the menu listener and color picks to the color listener. Both are read when the
 * click happens, so a listener set after show still takes effect while the sheet is open.
 */
package com.lanvivan.app.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvivan.R
import com.lanvivan.app.presenters.blocknote.BlocknotePresenter
import com.lanvivan.common.SubscriptionUtils
import com.lanvivan.common.android.ContextColors
import com.lanvivan.common.android.setPaddings
import com.lanvivan.common.android.view.bottomsheet.CustomViewBottomSheet
import app.layout.model.Bookmark
import com.lanvivan.core.model.Quote
import com.lanvivan.reader.book.model.marker.Color
import com.lanvivan.reader.book.preferences.ReaderPreferences
import com.lanvivan.reader.book.ui.bottomsheet.styleable.SystemUiTheme
import com.lanvivan.reader.book.ui.view.PickColorView
import com.google.android.material.bottomsheet.BottomSheetDialog
import menusheet.BottomSheetOptions
import menusheet.MenuItemView

class BlocknoteMoreMenuBuilder(private val marker: BlocknotePresenter.MarkerItem) {

    /**
     * Each action must have an entry in menuItems, or requireItemData fails when its row is bound.
     */
    enum class MoreMenuItem { ADD_NOTE, EDIT_NOTE, MAKE_HIDDEN, MAKE_PUBLIC, DELETE }

    /**
     * Title and icon resources for each action, built once on first use and shared by every show
     * call.
     */
    private val menuItems: Lazy<Map<MoreMenuItem, ItemData>> = lazy {
        mapOf(
            MoreMenuItem.ADD_NOTE to ItemData(R.string.add_note, R.drawable.ic_edit),
            MoreMenuItem.EDIT_NOTE to ItemData(R.string.edit_note, R.drawable.ic_edit),
            MoreMenuItem.MAKE_HIDDEN to ItemData(R.string.make_quote_hidden, R.drawable.ic_lock_opened),
            MoreMenuItem.MAKE_PUBLIC to ItemData(R.string.make_quote_public, R.drawable.ic_lock_closed),
            MoreMenuItem.DELETE to ItemData(R.string.delete, R.drawable.ic_trash),
        )
    }
    private val itemDataMap: Map<MoreMenuItem, ItemData> get() = menuItems.value

    private fun getMenuItems(): List<MoreMenuItem> {
        // A Quote yields the quote actions; a Bookmark yields DELETE alone.
        return when (val content = marker.content) {
            is Quote -> getQuoteMenuItems(content)
            is Bookmark -> getNonQuoteMenuItems(content)
        }
    }

    private fun createColorPickerCallback(quote: Quote): CustomViewBottomSheet.ViewProvider {
        return ColorPickerItemFactory(quote, this)
    }

    /**
     * The list order is the display order: note action, then visibility action, then DELETE.
     */
    private fun getQuoteMenuItems(quote: Quote): List<MoreMenuItem> {

        return listOfNotNull(
            if (quote.note == null) MoreMenuItem.ADD_NOTE else MoreMenuItem.EDIT_NOTE,
            if (!quote.isHidden) {
                MoreMenuItem.MAKE_HIDDEN
            } else if (quote.book.libraryCard?.isHidden != true) {
                MoreMenuItem.MAKE_PUBLIC
            } else {
                null
            },
            MoreMenuItem.DELETE,
        )
    }

    private fun getNonQuoteMenuItems(bookmark: Bookmark): List<MoreMenuItem> {

        return listOfNotNull(
            MoreMenuItem.DELETE,
        )
    }

    /**
     * Throws with the item's name when the map has no entry for it.
     */
    private fun requireItemData(item: MoreMenuItem): ItemData {
        return itemDataMap[item] ?: error("unknown menu item: $item")
    }

    /**
     * The default style is read from ReaderPreferences on every call, and each call builds a new
     * sheet from the marker's current content.
     */
    fun show(context: Context, bottomSheetStyle: Int = ReaderPreferences.instance.bottomSheetStyle) {

        val items = getMenuItems()

        val options = BottomSheetOptions
            .Companion
            .create(context, bottomSheetStyle, SystemUiTheme.CURRENT_THEME)
            .items(items)
            .contentPadding(ContextColors.getDimensionPixelSize(context, com.lanvivan.R.dimen.padding_medium))
            .apply {
                // Only quotes get the color picker header; bookmarks get none, and any other
                // content is reported as unexpected and shown without it.
                if (marker.content is Quote) {
                    headerView(createColorPickerCallback(marker.content as Quote))
                } else if (marker.content !is Bookmark) {
                    SubscriptionUtils.reportUnexpected()
                }
            }
            .itemViewFactory {
                // Every row gets the enlarged medium vertical padding.
                MenuItemView(it.context).apply {
                    setVerticalPadding(
                        ContextColors.getDimensionPixelSize(it.context, R.dimen.padding_medium_enlarged)
                    )
                }
            }
            .itemBinder { v, item, _ ->
                val itemData = requireItemData(item)
                // Binds the row's title and icon from the shared map for that row's action.
                v.bind(itemData.title, itemData.icon)
            }
            .onItemClick { menuItemClicked ->
                menuItemClickListener?.invoke(menuItemClicked)
            }
            .dismissOnItemClick(true)
            .expanded(true)

        options.show()
    }

    /**
     * Set by setMenuItemClickListener; while it is null, item clicks invoke nothing here.
     */
    private var menuItemClickListener: ((MoreMenuItem) -> Unit)? = null
    /**
     * Read by ColorPickerItemFactory at the moment a color is picked.
     */
    private var colorClickListener: ((Color) -> Unit)? = null

    private data class ItemData(
        val title: Int,
        val icon: Int,
    )

    /**
     * Returns this so the setters can be chained before show.
     */
    fun setColorClickListener(colorClickListener: (Color) -> Unit): BlocknoteMoreMenuBuilder {
        this.colorClickListener = colorClickListener
        return this
    }

    fun setMenuItemClickListener(listener: (MoreMenuItem) -> Unit): BlocknoteMoreMenuBuilder {
        menuItemClickListener = listener
        return this
    }

    /**
     * Supplies the quote menu's header view; it holds the builder so a pick reaches whatever
     * listener is set at that moment.
     */
    private class ColorPickerItemFactory(private val quote: Quote, private val builder: BlocknoteMoreMenuBuilder) : CustomViewBottomSheet.ViewProvider {
        override fun createView(parent: ViewGroup, dialog: BottomSheetDialog): View {
            return PickColorView(parent.context)
                .apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    setPaddings(
                        left = ContextColors.getDimensionPixelSize(context, R.dimen.padding_large),
                        top = ContextColors.getDimensionPixelSize(context, R.dimen.padding_huge),
                        right = ContextColors.getDimensionPixelSize(context, R.dimen.padding_large),
                        bottom = ContextColors.getDimensionPixelSize(context, R.dimen.padding_medium_enlarged),
                    )
                    // Preselects the quote's current color.
                    setCurrentColor(quote.color)
                    setOnColorPicked {
                        builder.colorClickListener?.invoke(it)
                        // The sheet closes after the listener runs, because a color pick comes
                        // from the header and not from a menu item.
                        dialog.dismiss()
                    }
                }
        }
    }
}
