/*
 * Singleton function object that builds a BottomSheetMenuItemView from the parent's context.
 */
package com.lanvivan.core.ui.dialogs.menu

import android.view.ViewGroup
import com.lanvivan.core.ui.dialogs.base.BottomSheetMenuItemView

object MenuItemFactory : (ViewGroup) -> BottomSheetMenuItemView {
    override fun invoke(parent: ViewGroup): BottomSheetMenuItemView = BottomSheetMenuItemView(parent.context)
}
