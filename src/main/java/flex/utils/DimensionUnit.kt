package flex.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * The unit a layout dimension is written in, converting its values with the display's metrics.
 */
enum class DimensionUnit {
    DP {
        override fun toPx(value: Float): Float = value * metrics().density
        override fun toDp(value: Float): Float = value
    };

    abstract fun toPx(value: Float): Float

    abstract fun toDp(value: Float): Float

    fun toSp(value: Float): Float = toPx(value) / metrics().scaledDensity

    fun toIntPx(value: Float): Int = toPx(value).roundToInt()

    protected fun metrics() = Resources.getSystem().displayMetrics
}
