/*
 * Creates one menu row view, in the parent's context, for each bottom-sheet item.
 */
package com.lanvivan.app.views

import android.view.ViewGroup

internal object MenuItemViewFactory : (ViewGroup) -> BottomSheetMenuItemView {

    override fun invoke(parent: ViewGroup): BottomSheetMenuItemView =
        BottomSheetMenuItemView(parent.context)
}
