/*
 * Builds a list-style bottom sheet backed by a BottomSheetMenu, which create() installs as the
 * dialog before any setter runs. Every setter casts the dialog to BottomSheetMenu and stores a
 * value on it. A builder made without create() therefore fails on its first setter.
 */
package com.lanvivan.core.ui.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

open class ListBottomSheetBuilder : BottomSheetBuilder() {

    companion object {

        fun create(context: Context, @StyleRes style: Int = 0): ListBottomSheetBuilder {
            val builder = ListBottomSheetBuilder()
            builder.setDialog(BottomSheetMenu(context, style))
            return builder
        }
    }

    fun setItemBuilder(builder: (ViewGroup) -> View) = apply {
        (getDialog() as BottomSheetMenu).createViewAction = builder
    }

    /**
     * The caller's binder takes (position, item, view), while the menu's callback passes (view,
     * item, position), so the arguments are reordered here.
     */
    fun setItemBinder(binder: (Int, Any, View) -> Unit) = apply {
        (getDialog() as BottomSheetMenu).bindItemAction = { view, item, position -> binder(position, item, view) }
    }

    /**
     * The list is cast unchecked to List<Any>, so its elements are not checked here.
     */
    fun setData(data: List<*>) = apply {
        @Suppress("UNCHECKED_CAST")
        (getDialog() as BottomSheetMenu).data = data as List<Any>
    }

    fun setInteractive(interactiveItems: Boolean) = apply {
        (getDialog() as BottomSheetMenu).dismissOnClick = interactiveItems
    }

    fun setOnItemClick(action: (Any) -> Unit) = apply {
        (getDialog() as BottomSheetMenu).onItemClickAction = action
    }

    /**
     * The lambda is wrapped in HeaderFactoryAdapter so that it fits the dialog's HeaderFactory
     * interface.
     */
    fun setHeaderBuilder(headerFactory: (ViewGroup, com.lanvivan.core.ui.bottomsheet.BottomSheetDialog) -> View) = apply {
        (getDialog() as BottomSheetMenu).setHeaderFactory(HeaderFactoryAdapter(headerFactory))
    }

    fun setHeaderLayout(@LayoutRes layoutResId: Int) = apply {
        (getDialog() as BottomSheetMenu).verticalMargin = layoutResId
    }

    fun setItemLayout(@LayoutRes layoutResId: Int) = apply {
        (getDialog() as BottomSheetMenu).horizontalMargin = layoutResId
    }

    fun setHeaderFactory(headerFactory: BottomSheetDialog.HeaderFactory) = apply {
        (getDialog() as BottomSheetMenu).setHeaderFactory(headerFactory)
    }
}
