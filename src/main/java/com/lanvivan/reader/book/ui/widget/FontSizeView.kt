/*
 * Provides a horizontal pair of plus and minus image buttons that report font size change taps
 * through a single callback. Construction inflates the layout into this view, then resolves both
 * buttons lazily from it and wires their clicks to onClickListener. The enabled flags do nothing
 * but recolour the icons. They use theme colours when set through setButtonsEnabled, and Style
 * colours during applyAnimationStep.
 */
package com.lanvivan.reader.book.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import com.lanvivan.reader.book.Resources2
import kotlin.properties.Delegates
import app.style.AnimatableView
import app.style.Style
import app.reader.progress.resolveReaderColor

class FontSizeView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet), AnimatableView {

    /**
     * Tells the callback which button was tapped.
     */
    enum class ChangeDirection { PLUS, MINUS }

    /**
     * When null, taps on either button are ignored.
     */
    var onClickListener: ((direction: ChangeDirection) -> Unit)? = null

    /**
     * The lookup runs on first access, which happens in init after inflation. Reading it before
     * the layout is inflated would not find the child.
     */
    val plusView: ImageButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(Resources2.ViewIds.font_size_plus) as ImageButton
    }

    val minusView: ImageButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(Resources2.ViewIds.font_size_minus) as ImageButton
    }

    /**
     * Starts as true without tinting anything. The icon is recoloured only when the value actually
     * changes, so repeating the same value is a no-op. Colours come from the context theme, not
     * from the last applied Style.
     */
    private var isMinusEnabled: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            applyTint(
                button = minusView,
                enabled = newValue,
                enabledColor = resolveReaderColor(context, android.R.attr.textColorPrimary),
                disabledColor = resolveReaderColor(context, android.R.attr.colorControlNormal),
            )
        }
    }

    private var isPlusEnabled: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            applyTint(
                button = plusView,
                enabled = newValue,
                enabledColor = resolveReaderColor(context, android.R.attr.textColorPrimary),
                disabledColor = resolveReaderColor(context, android.R.attr.colorControlNormal),
            )
        }
    }

    init {
        View.inflate(context, Resources2.layout.view_font_size, this)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        orientation = HORIZONTAL

        // Passes the outer callback through at click time, so the listener can be replaced after
        // construction.
        plusView.setOnClickListener {
            onClickListener?.invoke(ChangeDirection.PLUS)
        }
        minusView.setOnClickListener {
            onClickListener?.invoke(ChangeDirection.MINUS)
        }
    }

    /**
     * Reuses the current enabled flags, so a disabled button stays in its disabled colour while
     * the Style animates.
     */
    override fun applyAnimationStep(style: Style) {
        listOf(
            plusView to isPlusEnabled,
            minusView to isMinusEnabled,
        ).forEach { (button, enabled) ->
            applyTint(
                button = button,
                enabled = enabled,
                enabledColor = style.textColorPrimary,
                disabledColor = style.colorControlNormal,
            )
            button.backgroundTintList = style.settingsControlSelector
        }
    }

    /**
     * Only the icon tint changes; the buttons still receive clicks.
     */
    fun setButtonsEnabled(minusEnabled: Boolean, plusEnabled: Boolean) {
        this.isMinusEnabled = minusEnabled
        this.isPlusEnabled = plusEnabled
    }

    /**
     * For example, enabled = false makes the icon tint disabledColor for every state.
     */
    private fun applyTint(
        button: ImageButton,
        enabled: Boolean,
        enabledColor: Int,
        disabledColor: Int,
    ) {
        button.imageTintList =
            ColorStateList.valueOf(enabledColor.takeIf { enabled } ?: disabledColor)
    }
}
