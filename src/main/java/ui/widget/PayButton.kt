/*
 * A button that builds its background and text colours from styled attributes and plays a click
 * haptic when pressed. The init block first reads the type, ripple colour and corner radius, then
 * builds a state-list background. Its disabled state is a rounded, rippled solid colour. Its other
 * states use a drawable chosen by the type: either the existing background or an icon from the
 * provider, rounded and wrapped in a ripple. The text colour is split the same way, into a
 * disabled colour and the colour in effect at construction.
 */
package ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import app.support.AttrResolver
import app.support.DrawableUtils
import app.support.createRipple
import app.ui.icons.IconProvider
import com.yandex.plus.pay.ui.api.R as PayUiApiR
import com.yandex.plus.pay.ui.core.mobile.R as PayCoreMobileR
import com.yandex.plus.pay.ui.core.mobile.haptic.HapticType
import com.yandex.plus.pay.ui.design.api.R as PayDesignApiR
import app.parcel.performHaptic

internal class PayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    iconProvider: IconProvider? = null,
) : AppCompatButton(context, attrs) {

    /**
     * Selects the base drawable in getButtonBackgroundDrawable. Values outside 1 to 3 use the
     * existing background, as 0 does.
     */
    private var buttonType: Int = 0
    private var rippleColor: Int = -1
    /**
     * Comes from a dimension resource by default, and the style attribute read in init can
     * override it.
     */
    private var cornerRadius: Float = resources
        .getDimension(PayUiApiR.dimen.pay_sdk_button_corner_radius)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, PayCoreMobileR.styleable.BelveRenUiKitButton)
        try {
            buttonType = typedArray.getInt(PayCoreMobileR.styleable.BelveRenUiKitButton_pay_sdk_buttonType, buttonType)
            rippleColor = typedArray.getColor(PayCoreMobileR.styleable.BelveRenUiKitButton_pay_sdk_buttonRippleColor, rippleColor)
            // All three values must be read before the background is built, because
            // getButtonBackgroundDrawable uses each of them.
            cornerRadius = typedArray.getDimension(PayCoreMobileR.styleable.BelveRenUiKitButton_pay_sdk_buttonCornerRadius, cornerRadius)

            background = getButtonBackgroundDrawable(iconProvider)
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(),
            )
            // currentTextColor is read before setTextColor runs. It therefore captures the colour
            // set by the style or layout and keeps it for every state except disabled.
            val colors = intArrayOf(
                AttrResolver.resolveColor(context, PayDesignApiR.attr.pay_sdk_buttonDisabledTextColor),
                currentTextColor,
            )
            setTextColor(ColorStateList(states, colors))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * The chosen drawable is first rounded to cornerRadius and then wrapped in a ripple. For types
     * 1 to 3 with no provider, the chain yields null.
     */
    private fun getButtonBackgroundDrawable(iconProvider: IconProvider?): Drawable {
        val baseButtonDrawable = when (buttonType) {
            0 -> background
            1 -> iconProvider?.darkIcon(context)
            2 -> iconProvider?.icon(context)
            3 -> iconProvider?.lightIcon(context)
            else -> background
        }?.let {
            DrawableUtils.roundDrawable(it, cornerRadius)
        }
            ?.let {
                createRipple(base = it, rippleColor = rippleColor, cornerRadius = cornerRadius)
            }

        val disabledDrawable = createRipple(
            base = DrawableUtils.roundDrawable(
                drawable = ColorDrawable(
                    AttrResolver.resolveColor(context, PayDesignApiR.attr.pay_sdk_buttonDisabledColor)
                ),
                cornerRadius = cornerRadius,
            ),
            rippleColor = rippleColor,
            cornerRadius = cornerRadius,
        )

        // The disabled entry is added first because StateListDrawable uses the first matching
        // entry, and the empty state set matches every state.
        return StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
            addState(intArrayOf(), baseButtonDrawable)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Runs only on the initial press, not on move or release. Because it comes before
            // super, it also runs while the button is disabled.
            performHaptic(viewInstance = this, hapticEvent = HapticType.CLICK)
        }
        return super.onTouchEvent(event)
    }

    private companion object
}
