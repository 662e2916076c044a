/*
 * Gives a bottom-sheet dialog a title header whose close icon dismisses that same dialog, with one
 * fixed title resource for each factory instance.
 */
package app.sheet

import android.view.View
import android.view.ViewGroup
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog

class TitleSheetFactory(private val titleRes: Int) : BottomSheetDialog.HeaderFactory {

    override fun createHeader(parent: ViewGroup, dialog: BottomSheetDialog): View =
            SheetTitleView(parent.context).apply {
                setTitle(titleRes)
                setOnCloseClickListener { dialog.dismissSheet() }
            }

    private fun BottomSheetDialog.dismissSheet() = dismiss()
}
