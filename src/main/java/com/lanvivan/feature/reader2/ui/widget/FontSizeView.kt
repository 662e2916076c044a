/*
 * Shows plus and minus font-size buttons in a row and reports each tap to one listener as a
 * ChangeDirection. The owner calls setButtonsEnabled to mark which buttons can act. That call only
 * recolors the icons, through observable properties that retint a button when its flag actually
 * changes. applyAnimationStep retints both buttons from a Style using the current flags and sets
 * their background tint.
 */
package com.lanvivan.feature.reader2.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.lanvivan.feature.reader2.R
import com.lanvivan.common.android.resolveColorAttr
import app.style.Style
import app.style.AnimatableView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FontSizeView : LinearLayout, AnimatableView {

    /**
     * Lazy because the child views exist only after the constructor inflates the layout; NONE
     * skips locking, so the views must be read from one thread only.
     */
    private val plusView: ImageButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.font_size_plus) as ImageButton
    }
    private val minusView: ImageButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.font_size_minus) as ImageButton
    }

    enum class ChangeDirection {
        PLUS,
        MINUS
    }

    /**
     * Both start at true and no tint is applied then, because afterChange is not called for the
     * initial value; each delegate keeps this view so it can reach tintButton and the buttons.
     */
    private var isMinusEnabled by MinusEnabledProperty(true, this, context)
    private var isPlusEnabled by PlusEnabledProperty(true, this, context)

    private var onClickListener: ((ChangeDirection) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_font_size_reader2, this)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL

        // Clicks are passed on whatever the enabled flags are; the flags only affect the tint.
        plusView.setOnClickListener { v -> onPlusClicked(v) }
        minusView.setOnClickListener { v -> onMinusClicked(v) }
    }

    private fun onPlusClicked(v: View) {
        onClickListener?.invoke(ChangeDirection.PLUS)
    }

    private fun onMinusClicked(v: View) {
        onClickListener?.invoke(ChangeDirection.MINUS)
    }

    private fun tintButton(
        button: ImageButton,
        isEnabled: Boolean,
        enabledColor: Int,
        disabledColor: Int
    ) {
        val colorInt = if (isEnabled) enabledColor else disabledColor
        button.imageTintList = ColorStateList.valueOf(colorInt)
    }

    override fun applyAnimationStep(style: Style) {
        // These Style colors replace the theme-attribute tints set by the delegates until the next
        // flag change, which retints from the theme again.
        listOf(
            plusView to isPlusEnabled,
            minusView to isMinusEnabled,
        ).forEach { (button, isEnabled) ->
            tintButton(
                button = button,
                isEnabled = isEnabled,
                enabledColor = style.textColorPrimary,
                disabledColor = style.colorControlNormal,
            )

            button.backgroundTintList = style.settingsControlSelector
        }
    }

    fun getOnClickListener() = onClickListener

    fun setButtonsEnabled(minusEnabled: Boolean, plusEnabled: Boolean) {
        isMinusEnabled = minusEnabled
        isPlusEnabled = plusEnabled
    }

    fun setOnClickListener(listener: ((ChangeDirection) -> Unit)?) {
        onClickListener = listener
    }

    private class MinusEnabledProperty(
        initialValue: Boolean,
        private val view: FontSizeView,
        private val context: Context,
    ) : ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Equal values are skipped, so setButtonsEnabled(true, true) on a new view does
            // nothing. Otherwise the button is tinted from the context's textColorPrimary or
            // colorControlNormal theme attribute.
            if (oldValue != newValue) {
                view.tintButton(
                    view.minusView,
                    newValue,
                    resolveColorAttr(context, android.R.attr.textColorPrimary),
                    resolveColorAttr(context, android.R.attr.colorControlNormal)
                )
            }
        }
    }

    private class PlusEnabledProperty(
        initialValue: Boolean,
        private val view: FontSizeView,
        private val context: Context,
    ) : ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Works like the minus delegate, but for plusView.
            if(oldValue != newValue) {
                view.tintButton(
                    view.plusView,
                    newValue,
                    resolveColorAttr(context, android.R.attr.textColorPrimary),
                    resolveColorAttr(context, android.R.attr.colorControlNormal)
                )
            }
        }
    }
}
