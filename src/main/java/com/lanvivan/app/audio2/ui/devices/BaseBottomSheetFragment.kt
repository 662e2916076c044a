/*
 * Shared base for the audio device sheets. It reads a background color argument, uses it for the
 * dialog's navigation bar and the view's tint, expands the sheet, and then hands off to the
 * subclass's bindContent.
 */
package com.lanvivan.app.audio2.ui.devices

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import ui.bottomsheet.FragmentBase
import com.lanvivan.R
import com.lanvivan.core.ui.utils.getDimensionPixelSize
import com.lanvivan.core.ui.utils.setBackgroundTintRes
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal abstract class BaseBottomSheetFragment : FragmentBase() {

  companion object {
    protected const val ARG_BACKGROUND_COLOR = "background_color"
  }

  protected abstract fun bindContent()

  private val backgroundColor: Int by lazy {
    arguments?.getInt(ARG_BACKGROUND_COLOR) ?: error("background color is required")
  }

  private fun applyBottomSheetWidth() {
    // Looks up Material's internal sheet container; if there is no dialog or no such view, nothing
    // is changed.
    dialog?.findViewById<View?>(com.google.android.material.R.id.mtrl_internal_sheet)?.let {
      BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
      // Where this resource flag is true, the sheet gets a fixed side width in place of the
      // layout's width.
      if (requireContext().resources.getBoolean(R.bool.default_side_sheet)) {
        val layoutParams = it.layoutParams
        layoutParams.width = requireContext().getDimensionPixelSize(R.dimen.bottom_sheet_side_width)
        it.layoutParams = layoutParams
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // This must run before super.onCreateDialog, which reads the style when it builds the dialog;
    // 0 is the normal style.
    setStyle(0, R.style.Lanvivan_Theme_AudioPlayer_BottomSheet)
    return super.onCreateDialog(savedInstanceState).apply {
      // navigationBarColor only takes effect when the window draws its own system bar backgrounds.
      window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window?.navigationBarColor = backgroundColor
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.setBackgroundTintRes(backgroundColor)
    applyBottomSheetWidth()
    // This is called last so subclass content is bound after tint and sizing. A subclass that
    // overrides onViewCreated must call super first to reach it.
    bindContent()
  }
}
