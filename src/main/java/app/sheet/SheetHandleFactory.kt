/*
 * Gives a bottom-sheet dialog a handle-only header, building a new SheetHandleView on every call.
 */
package app.sheet

import android.view.View
import android.view.ViewGroup
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog

object SheetHandleFactory : BottomSheetDialog.HeaderFactory {

    override fun createHeader(parent: ViewGroup, dialog: BottomSheetDialog): View = SheetHandleView(parent.context)
}
