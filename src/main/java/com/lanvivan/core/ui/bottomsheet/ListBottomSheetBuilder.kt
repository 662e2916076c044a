package com.lanvivan.core.ui.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

open class ListBottomSheetBuilder : BottomSheetBuilder() {

    companion object {

        /**
         * Style 0 leaves the theme choice to BottomSheetMenu.
         */
        fun create(context: Context, @StyleRes style: Int = 0): ListBottomSheetBuilder {
            val builder = ListBottomSheetBuilder()
            builder.setDialog(BottomSheetMenu(context, style))
            return builder
        }
    }

    /**
     * Every setter casts to BottomSheetMenu, so they work only on builders made through create,
     * which installs that dialog.
     */
    fun setItemBuilder(builder: (ViewGroup) -> View) = apply {
        (getDialog() as BottomSheetMenu).setCreateViewAction(builder)
    }

    fun setItemBinder(binder: (Int, Any, View) -> Unit) = apply {
        (getDialog() as BottomSheetMenu).setBindItemAction(binder)
    }

    fun setData(data: List<*>) = apply {
        (getDialog() as BottomSheetMenu).setData(data)
    }

    fun setInteractive(interactiveItems: Boolean) = apply {
        (getDialog() as BottomSheetMenu).setDismissOnClick(interactiveItems)
    }

    fun setOnItemClick(action: (Any) -> Unit) = apply {
        (getDialog() as BottomSheetMenu).setOnItemClickAction(action)
    }

    fun setHeaderBuilder(headerFactory: (ViewGroup, com.lanvivan.core.ui.bottomsheet.BottomSheetDialog) -> View) = apply {
        (getDialog() as BottomSheetMenu).setHeaderFactory(HeaderFactoryAdapter(headerFactory))
    }

    /**
     * Forwards the layout id to setVerticalMargin; the name of the target method does not match
     * this setter.
     */
    fun setHeaderLayout(@LayoutRes layoutResId: Int) = apply {
        (getDialog() as BottomSheetMenu).setVerticalMargin(layoutResId)
    }

    /**
     * Forwards the layout id to setHorizontalMargin, not to an item layout setter.
     */
    fun setItemLayout(@LayoutRes layoutResId: Int) = apply {
        (getDialog() as BottomSheetMenu).setHorizontalMargin(layoutResId)
    }

    fun setHeaderFactory(headerFactory: BottomSheetDialog.HeaderFactory) = apply {
        (getDialog() as BottomSheetMenu).setHeaderFactory(headerFactory)
    }
}
