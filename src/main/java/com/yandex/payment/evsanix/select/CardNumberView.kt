/*
 * A single digit cell that shows a blinking cursor, a middle dot or, briefly, a typed digit. It
 * inflates a layout holding a cursor view and a number text view, and redraws both from a
 * NumberViewState. setState is the only entry point: it first starts or cancels the cursor's flash
 * animation, then sets visibility, text and color for the given state, and records that state. The
 * constructor applies EmptyState at once.
 */
package com.yandex.payment.evsanix.select

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.yandex.payment.evsanix.getColor
import com.yandex.payment.evsanix.select.CardNumberView.NumberViewState.CursorState
import com.yandex.payment.evsanix.select.CardNumberView.NumberViewState.CursorToggleState
import com.yandex.payment.evsanix.select.CardNumberView.NumberViewState.DigitState
import com.yandex.payment.evsanix.select.CardNumberView.NumberViewState.EmptyState
import com.yandex.payment.evsanix.select.CardNumberView.NumberViewState.ErrorState
import com.yandex.payment.evsanix.select.CardNumberView.NumberViewState.MaskedState
import com.yandex.payment.evsanix.select.CardNumberView.NumberViewState.SuccessState
import com.yandex.payment.sdk.evsanix.R
import app.ui.binding2.NumberViewBinding

internal class CardNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding: NumberViewBinding = NumberViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Starts as EmptyState, and init passes it to setState so the views match it before any caller
     * sets a state.
     */
    private var state: NumberViewState = EmptyState

    /**
     * Resolved once from the theme attribute and used by the masked and digit states; ErrorState
     * uses Color.RED instead.
     */
    private val textColor = binding.root.context.theme.getColor(com.yandex.payment.sdk.evsanix_api.R.attr.paymentsdk_cvv_input_text_color)
    /**
     * Applied only in SuccessState.
     */
    private val successColor = ContextCompat.getColor(binding.root.context, R.color.paymentsdk_evsanix_success_cvv_color)

    init {
        setState(state)
    }

    /**
     * Only the two cursor states run the flash animation, and each call loads it again, so the
     * blink restarts from its beginning. Every other state cancels whatever animation the cursor
     * holds, so a blink never outlives the cursor state.
     */
    private fun updateAnimation(state: NumberViewState) {
        if (state is CursorToggleState || state == CursorState) {
            val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.paymentsdk_flash_animation);
            binding.paymentsdkNumberViewCursor.startAnimation(animation)
            return
        }

        if (state == MaskedState ||
            state == ErrorState ||
            state == EmptyState ||
            state == SuccessState ||
            state is DigitState) {
            // The cursor's animation is null when none was started, hence the safe call.
            binding.paymentsdkNumberViewCursor.animation?.cancel()
        }
    }

    /**
     * Each branch sets the visibility of both views, because an earlier state may have left the
     * cursor showing or the text hidden. Text color is set only where the number is visible.
     */
    fun setState(state: NumberViewState) {
        updateAnimation(state)
        if (state == MaskedState) {
            binding.paymentsdkNumberViewCursor.isInvisible = true
            binding.paymentsdkNumberViewNumber.text = MID_POINT
            binding.paymentsdkNumberViewNumber.isVisible = true
            binding.paymentsdkNumberViewNumber.setTextColor(textColor)
        } else if (state == EmptyState) {
            binding.paymentsdkNumberViewCursor.isInvisible = true
            binding.paymentsdkNumberViewNumber.isInvisible = true
        } else if (state is DigitState) {
            binding.paymentsdkNumberViewNumber.setTextColor(textColor)
            binding.paymentsdkNumberViewCursor.isInvisible = true
            binding.paymentsdkNumberViewNumber.isVisible = true
            binding.paymentsdkNumberViewNumber.text = state.value
            // The typed digit stays visible for 200 ms, then the posted callback replaces it with
            // MID_POINT. The callback changes only the text, not its visibility or color.
            binding.paymentsdkNumberViewNumber.postDelayed(
                {
                    binding.paymentsdkNumberViewNumber.text = MID_POINT
                }, 200
            )
        } else if (state == ErrorState) {
            binding.paymentsdkNumberViewCursor.isInvisible = true
            binding.paymentsdkNumberViewNumber.isVisible = true
            binding.paymentsdkNumberViewNumber.text = MID_POINT
            binding.paymentsdkNumberViewNumber.setTextColor(Color.RED)
        } else if (state == CursorState) {
            binding.paymentsdkNumberViewCursor.isInvisible = false
            binding.paymentsdkNumberViewNumber.isInvisible = true
        } else if (state is CursorToggleState) {
            // Unlike the other states, this branch uses GONE rather than INVISIBLE, so the hidden
            // views give up their layout space. A state with isVisible false hides the cursor.
            binding.paymentsdkNumberViewCursor.isGone = state.isVisible.not()
            binding.paymentsdkNumberViewNumber.isGone = true
        } else if (state == SuccessState) {
            binding.paymentsdkNumberViewCursor.isInvisible = true
            binding.paymentsdkNumberViewNumber.isVisible = true
            binding.paymentsdkNumberViewNumber.text = MID_POINT
            binding.paymentsdkNumberViewNumber.setTextColor(successColor)
        }

        // Stored after the views are updated; this is the only place the field is written.
        this.state = state
    }

    /**
     * The object states are compared with ==, while the two classes carry data and are matched
     * with is.
     */
    sealed class NumberViewState {
        object CursorState: NumberViewState()
        object MaskedState: NumberViewState()
        object ErrorState: NumberViewState()
        object EmptyState: NumberViewState()
        object SuccessState: NumberViewState()
        class CursorToggleState(val isVisible: Boolean): NumberViewState()
        class DigitState(val value: String): NumberViewState()
    }

    companion object {
        /**
         * Middle dot (U+00B7), shown in place of any entered digit.
         */
        const val MID_POINT = "\u00b7"
    }
}
