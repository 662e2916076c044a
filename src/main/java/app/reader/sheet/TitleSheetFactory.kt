/*
 * Header factory that builds a BottomSheetTitle showing the given string resource; its close
 * button dismisses the dialog the header was created for.
 */
package app.reader.sheet

import android.view.View
import android.view.ViewGroup
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog

class TitleSheetFactory(
    private val title: Int
) : BottomSheetDialog.HeaderFactory {

    override fun createHeader(parent: ViewGroup, dialog: BottomSheetDialog): View {
        return BottomSheetTitle(parent.context)
            .apply {
                setTitle(title)
                setOnCloseClickListener { dialog.dismiss() }
            }
    }
}
