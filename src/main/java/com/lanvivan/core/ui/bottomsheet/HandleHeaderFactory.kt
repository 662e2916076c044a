/*
 * Supplies a header that is just an inflated handle layout. It is not attached to parent, which
 * only provides layout params.
 */
package com.lanvivan.core.ui.bottomsheet

import android.view.View
import android.view.ViewGroup
import com.lanvivan.core.ui.R

object HandleHeaderFactory : BottomSheetDialog.HeaderFactory {

    override fun createHeader(
        parent: ViewGroup,
        dialog: com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
    ): View {
        return dialog.layoutInflater.inflate(R.layout.view_bottom_sheet_handle, parent, false)
    }
}
