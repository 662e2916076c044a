/*
 * Header factory that gives every bottom sheet a new BottomSheetHandle built with the parent's
 * context.
 */
package app.reader.sheet

import android.view.View
import android.view.ViewGroup
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog

object HandleViewFactory : BottomSheetDialog.HeaderFactory {
    override fun createHeader(parent: ViewGroup, dialog: BottomSheetDialog): View {
        return BottomSheetHandle(parent.context)
    }
}
