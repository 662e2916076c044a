package app.parcel

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

/**
 * Reads the view's styled attributes [attrs] for [styleable] with [block] and recycles the typed
 * array afterwards, even when [block] throws; the result must not hold on to the array.
 */
inline fun <T> View.withStyledAttributes(
    attrs: AttributeSet?,
    styleable: IntArray,
    block: (TypedArray) -> T,
): T {
    val typedArray = context.obtainStyledAttributes(attrs, styleable)
    try {
        return block(typedArray)
    } finally {
        typedArray.recycle()
    }
}
