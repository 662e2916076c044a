package app.platform2

import android.graphics.Color
import java.util.Locale
import kotlin.math.roundToInt

/** The same colour with another alpha. */
object ColorUtils {

    /** [alpha] in 0..255. */
    fun colorWithAlpha(color: Int, alpha: Int): Int =
        Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))

    /** [alpha] as a fraction, 0 (transparent) to 1 (opaque). */
    fun colorWithAlphaFraction(color: Int, alpha: Float): Int =
        colorWithAlpha(color, (alpha * 255).roundToInt())

    /** #RRGGBBAA, as CSS reads it. */
    fun toHexString(color: Int): String =
        String.format(Locale.US, "#%02X%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color))
}
