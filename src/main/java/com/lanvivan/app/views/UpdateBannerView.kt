/*
 * Shows a full-width card with one action button while an update is loading or has failed, and
 * hides itself otherwise. setState drives both visibility and button text, and the owner sets
 * onButtonClick to react to taps.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanvivan.R
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.viewBinding
import app.ui.binding.ButtonCardBinding

class UpdateBannerView : ConstraintLayout {
  private val binding by viewBinding(ButtonCardBinding::inflateInto)
  var onButtonClick: (() -> Unit)? = null

  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    layoutParams = ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.MATCH_PARENT,
      ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    foreground = ContextCompat.getDrawable(context, R.drawable.selectable_card)
    // Starts hidden, so the banner takes no space until a loading or error state is set.
    setState(BannerState.BannerStateHidden)
    binding.actionButton.setOnClickListener { onButtonClick?.invoke() }
    // 12dp is applied to three of the four padding values, and 0 to the last one passed.
    val padding: Int = DimensionUtils.dp(12)
    setPaddings(this, padding, padding, padding, 0)
  }

    fun setState(state: BannerState) {
    visibility = if (state == BannerState.BannerStateHidden) View.GONE else View.VISIBLE
    // The when is exhaustive over the sealed states, so a new state needs a branch here; the
    // hidden state clears the text.
    binding.actionButton.text = when (state) {
      BannerState.BannerStateLoading -> context.getString(R.string.updating)
      BannerState.BannerStateHidden -> ""
      BannerState.BannerStateError -> context.getString(R.string.updating_error_help)
    }
  }

    sealed class BannerState {
    object BannerStateLoading : BannerState()
    object BannerStateHidden : BannerState()
    object BannerStateError : BannerState()
  }
}
