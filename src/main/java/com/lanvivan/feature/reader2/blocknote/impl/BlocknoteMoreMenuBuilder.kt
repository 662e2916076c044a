/*
 * Builds and shows a bottom sheet of actions for one block-note marker. A quote gets note,
 * visibility and delete rows plus a color picker header, and a bookmark gets only a delete row.
 * Callers chain the listener setters and then call show. The sheet reads itemList, builds a
 * MenuItemView per row, binds each row's title and icon from a lazily built map, and forwards taps
 * to the item listener. Both listeners are read only when an event fires, so one set after show
 * still receives later events.
 */
package com.lanvivan.feature.reader2.blocknote.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.MenuItemView
import app.bottomsheet.StyledBottomSheet
import blocknote.picker.ExpandedColorMenuView
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import app.book.model.UserBookmark
import styles.bottomSheetStyle
import util.justDo

class BlocknoteMoreMenuBuilder(
    private val marker: BlocknoteViewModel.MarkerItem,
) {

    /**
     * Actions a sheet row can stand for; which ones appear is decided by itemList.
     */
    enum class MoreMenuItem {
        ADD_NOTE,
        EDIT_NOTE,
        MAKE_HIDDEN,
        MAKE_PUBLIC,
        DELETE,
    }

    /**
     * Both fields are Android resource ids: a string for the title and a drawable for the icon.
     */
    private data class ItemData(
        val title: Int,
        val icon: Int
    )

    private class ColorPickerViewBuilder(
        private val quote: Quote,
        private val builder: BlocknoteMoreMenuBuilder,
    ) : BottomSheetDialog.HeaderFactory {

        /**
         * Called by the sheet to build the view shown above the rows, starting on the quote's
         * current color.
         */
        override fun createHeader(
            parent: ViewGroup,
            dialog: BottomSheetDialog
        ): View = ExpandedColorMenuView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val horPadding = context.getDimensionPixelOffset(UiResources.dimen.padding_large)
            val topPadding = context.getDimensionPixelOffset(UiResources.dimen.padding_huge)
            val bottomPadding = context.getDimensionPixelOffset(UiResources.dimen.padding_medium_enlarged)
            ViewUtils.setPaddings(this, horPadding, topPadding, horPadding, bottomPadding)
            currentColor = quote.color
            // Captures the dialog so that picking a color also closes the sheet.
            onColorPicked = { onColorPicked(builder, dialog, it) }
        }

        private companion object {

            /**
             * If no color listener is set, a pick only dismisses the dialog.
             */
            private fun onColorPicked(
                builder: BlocknoteMoreMenuBuilder,
                dialog: BottomSheetDialog,
                color: Color,
            ) {
                builder.colorClickListener?.invoke(color)
                dialog.dismiss()
            }
        }
    }

    /**
     * Built once on the first row bind and then reused for every row of the sheet.
     */
    private val itemDataMap by lazy { createItemDataMap() }

    private var colorClickListener: ((color: Color) -> Unit)? = null
    private var menuItemClickListener: ((item: MoreMenuItem) -> Unit)? = null

    /**
     * Recomputed on every read. The when has no else branch, so it must stay exhaustive over the
     * marker item's possible types; a new type needs its own branch here.
     */
    private val itemList: List<MoreMenuItem>
        get() = when (val item = marker.item) {
            is Quote -> item.menuItems
            is UserBookmark -> listOfNotNull(MoreMenuItem.DELETE)
        }

    private val Quote.colorPickerBuilder: ColorPickerViewBuilder
        get() = ColorPickerViewBuilder(quote = this, builder = this@BlocknoteMoreMenuBuilder)

    /**
     * Example: a public quote with no comment gives [ADD_NOTE, MAKE_HIDDEN, DELETE]. A hidden
     * quote whose book card is private gives [ADD_NOTE or EDIT_NOTE, DELETE], because
     * listOfNotNull drops the null. A null libraryCard counts as not private.
     */
    private val Quote.menuItems: List<MoreMenuItem>
        get() = listOfNotNull(
            when (comment) {
                null -> MoreMenuItem.ADD_NOTE
                else -> MoreMenuItem.EDIT_NOTE
            },
            // A hidden quote can't be made public while its book's library card is private
            when {
                !isHidden -> MoreMenuItem.MAKE_HIDDEN
                book.libraryCard?.isPrivate == true -> null
                else -> MoreMenuItem.MAKE_PUBLIC
            },
            MoreMenuItem.DELETE,
        )

    /**
     * Throws IllegalStateException for an item missing from the map, so each new enum value needs
     * an entry in createItemDataMap.
     */
    private fun getItemData(itemId: MoreMenuItem): ItemData =
        checkNotNull(itemDataMap[itemId]) {
            "unknown menu item: $itemId"
        }

    private fun createItemDataMap(): Map<MoreMenuItem, ItemData> = mapOf(
        MoreMenuItem.ADD_NOTE to ItemData(
            title = StringResources.string.add_note,
            icon = IconResources.drawable.ic_pen_minus_24
        ),
        MoreMenuItem.EDIT_NOTE to ItemData(
            title = StringResources.string.edit_note,
            icon = IconResources.drawable.ic_pen_minus_24
        ),
        MoreMenuItem.MAKE_HIDDEN to ItemData(
            title = StringResources.string.make_quote_hidden,
            icon = IconResources.drawable.ic_lock_open_24
        ),
        MoreMenuItem.MAKE_PUBLIC to ItemData(
            title = StringResources.string.make_quote_public,
            icon = IconResources.drawable.ic_lock_24
        ),
        MoreMenuItem.DELETE to ItemData(
            title = StringResources.string.delete,
            icon = IconResources.drawable.ic_trash_24
        ),
    )

    /**
     * Shares the view's name and acts as its factory for setItemBuilder, adding the vertical row
     * padding.
     */
    private fun MenuItemView(parent: ViewGroup): MenuItemView = MenuItemView(parent.context).apply {
        verticalPadding = parent.context.getDimensionPixelOffset(UiResources.dimen.padding_medium_enlarged)
    }

    private fun MenuItemView.bindItemView(
        itemId: MoreMenuItem,
        position: Int,
    ) {
        val itemData = getItemData(itemId)
        bind(itemData.title, itemData.icon)
    }

    private fun dispatchMenuItemClick(item: MoreMenuItem) {
        menuItemClickListener?.invoke(item)
    }

    /**
     * The style defaults to the one saved in reader preferences.
     */
    fun show(context: Context, styleId: Int = ReaderPreferences.bottomSheetStyle()) {
        StyledBottomSheet.create(
            context,
            styleId,
            SystemUiTheme.CURRENT_THEME,
        ).setData(itemList).setItemLayout(context.getDimensionPixelOffset(UiResources.dimen.padding_medium)).apply {
            // Only a Quote gets the color picker header; any other item leaves the sheet without a
            // header.
            fun <T> withColorPicker(t: T) = when (t) {
                is Quote -> {
                    setHeaderFactory(t.colorPickerBuilder)
                }
                else -> justDo()
            }
            withColorPicker(marker.item)
        }.setItemBuilder { parent -> MenuItemView(parent) }
            .setItemBinder { view, itemId, position -> view.bindItemView(itemId, position) }
            .setOnItemClick(this::dispatchMenuItemClick)
            .setInteractive(true)
            .setExpanded(true)
            .show()
    }

    /**
     * Returns this builder so the calls can be chained before show.
     */
    fun setColorClickListener(colorClickListener: (color: Color) -> Unit): BlocknoteMoreMenuBuilder = apply {
        this.colorClickListener = colorClickListener
    }

    fun setMenuItemClickListener(menuItemClickListener: (item: MoreMenuItem) -> Unit): BlocknoteMoreMenuBuilder = apply {
        this.menuItemClickListener = menuItemClickListener
    }
}
