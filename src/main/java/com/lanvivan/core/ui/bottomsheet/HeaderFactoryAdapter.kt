/*
 * Wraps a two-argument lambda as a HeaderFactory, passing the parent and dialog straight through.
 */
package com.lanvivan.core.ui.bottomsheet

import android.view.View
import android.view.ViewGroup

class HeaderFactoryAdapter(
    private val function: (ViewGroup, com.lanvivan.core.ui.bottomsheet.BottomSheetDialog) -> View,
) : BottomSheetDialog.HeaderFactory {

    override fun createHeader(parent: ViewGroup, dialog: com.lanvivan.core.ui.bottomsheet.BottomSheetDialog): View = function(parent, dialog)
}
