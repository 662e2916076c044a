package app.ui.color

import android.text.SpannableString
import android.widget.TextView
import com.lanvivan.core.ui.utils.adjustForShadow

/**
 * Sets the text with a solid color background drawn behind each line, sized by the shadow size
 */
fun TextView.applyShadowSpan(charSequence: CharSequence, color: Int, shadowSize: Int) {
    // The shadow color is zero (fully transparent), so this only reserves shadow room; the visible
    // background comes from LineHighlightSpan.
    setShadowLayer(shadowSize.toFloat(), 0f, 0f, 0)
    adjustForShadow(shadowSize)
    val spannable = SpannableString(charSequence)
    val span = LineHighlightSpan(color, shadowSize)
    spannable.setSpan(
        span,
        0,
        charSequence.length,
        0,
    )
    text = spannable
}
