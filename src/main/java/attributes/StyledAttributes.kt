package attributes

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.StyleableRes

/**
 * Reads these XML attributes against the given styleable and hands the values to block; the
 * typed array is recycled afterwards, even when block throws.
 */
fun AttributeSet.useStyledAttributes(
    context: Context,
    @StyleableRes styleable: IntArray,
    block: (TypedArray) -> Unit,
) {
    val attributes = context.obtainStyledAttributes(this, styleable)
    try {
        block(attributes)
    } finally {
        attributes.recycle()
    }
}
