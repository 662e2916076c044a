/*
 * Builds a small centered all-caps text label. Its size comes from the constructor argument if
 * given, otherwise from the styled attribute at index 0, otherwise STANDARD. That size then picks
 * the height and text-size dimensions. When the XML supplies text and the attribute at index 1 is
 * set, setLocalizedTitle upper-cases the text and applies the label background and the secondary
 * text colour. Code can call setLocalizedTitle later for the same styling.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.lanvivan.R
import com.google.android.material.color.MaterialColors
import com.lanvivan.core.ui.utils.setPaddings
import java.util.Locale

class LabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    labelSize: Size? = null,
) : AppCompatTextView(context, attrs) {

    companion object {}

    enum class Size(val value: Int) {
        SMALL(0), STANDARD(1);
    }

    private val size: Size

    init {
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.LabelView, 0, 0)
            .run {
                try {
                    // Index 0: size attribute
                    this@LabelView.size = labelSize ?: Size.values()[getInt(
                        0,
                        Size.STANDARD.value
                    )]
                    // Index 1: localized title attribute
                    val stringResourceId =
                        getInt(1, -1)
                    // Both conditions must hold. Without them the label keeps its plain text and
                    // gets no background or colour.
                    if (text != null && stringResourceId != -1) {
                        // We need localized title
                        setLocalizedTitle(text.toString())
                    }
                } finally {
                    // Runs in finally so the TypedArray is released even if reading an attribute
                    // throws.
                    recycle()
                }
            }

        setHeight(resources.getDimensionPixelOffset(
            if (this.size == Size.STANDARD) R.dimen.document_label_height
            else R.dimen.document_label_height_small
        ))
        compoundDrawablePadding =
            resources.getDimensionPixelOffset(R.dimen.padding_tiny)
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels. Another unit
        // would scale the size a second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(
                if (this.size == Size.STANDARD) R.dimen.text_tiny else R.dimen.text_xtiny
            )
        )
        setAllCaps(true)
        gravity = Gravity.CENTER
        setPaddings(resources.getDimensionPixelOffset(R.dimen.padding_medium),
            right = resources.getDimensionPixelOffset(R.dimen.padding_medium))
    }

    /**
     * Sets title from localizable String
     *
     * @param localizedTitle string
     * @return LabelView
     */
    fun setLocalizedTitle(localizedTitle: String): LabelView {
        // Upper-cases the stored text itself in the default locale, besides the setAllCaps display
        // transform applied in init.
        val title = localizedTitle.uppercase(Locale.getDefault())
        setText(title)
        setBackgroundResource(R.drawable.label_view_bg)
        setTextColor(MaterialColors.getColor(this, android.R.attr.textColorSecondary))
        // Returns this so callers can chain the call after construction.
        return this
    }
}
