package com.yandex.passport.internal.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.passport.legacy.UiUtil

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Null until the dialog exists, so callers must tolerate a missing behavior before creation or
     * after dismissal.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?
        get() {
            val dialog = dialog as BottomSheetDialog? ?: return null
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            return BottomSheetBehavior.from(bottomSheet)
        }

    fun expand() {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the sheet container's default background so only the fragment's own view draws;
        // view must exist by now.
        view!!.parent.let { it as View }.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If in landscape view - probably have to expand the sheet.
        if (UiUtil.isLandscape(view)) {
            // Posted so the expand happens after the first layout pass, when the sheet has a
            // measured height to expand to.
            view.post { expandSheet(this@BaseBottomSheetFragment) }
        }
    }

    private class DismissBottomSheetCallback(private val fragment: BaseBottomSheetFragment) :
        BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(
            view: View,
            slideOffset: Float
        )  = Unit

        /**
         * Once expanded in landscape, sliding down to collapsed or hidden is treated as a cancel
         * of the dialog.
         */
        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_HIDDEN ->
                    fragment.onCancel(fragment.dialog!!)
                else -> return
            }
        }
    }

    private companion object {
        private fun expandSheet(fragment: BaseBottomSheetFragment) {
            val bottomSheet = fragment.bottomSheetBehavior ?: return
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
            // The callback is added only on this landscape path, so portrait sheets never cancel
            // through it.
            bottomSheet.addBottomSheetCallback(DismissBottomSheetCallback(fragment))
        }
    }
}
