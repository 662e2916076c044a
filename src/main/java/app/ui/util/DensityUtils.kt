/*
 * Converts between dp, sp and pixels using the system DisplayMetrics object fetched once when this
 * file's code is first loaded, and reads dimension resources through a Context. The DensityUtils
 * object repeats these conversions as static methods for Java callers; only its dpToPx overload
 * that takes a Context uses that context's density rather than the system one.
 */
package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

/**
 * Cached at file initialisation, so every conversion below shares this one object instead of
 * asking Resources on each call.
 */
private val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

fun getDisplayMetrics2(): DisplayMetrics {
    return displayMetrics
}

fun Context.getDimensionInt(@DimenRes dimenId: Int): Int =
    resources.getDimensionPixelSize(dimenId)

fun Context.getDimensionFloat(@DimenRes dimenId: Int): Float =
    resources.getDimension(dimenId)

/**
 * Rounds to the nearest pixel: 1.5 dp at density 2.625 is 3.9375 and gives 4.
 */
fun floatDpToPx(dp: Float): Int = (dp * displayMetrics.density).roundToInt()

fun intDpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

fun floatDpToPxFloat(dp: Float): Float = dp * displayMetrics.density

fun intDpToPxFloat(dp: Int): Float = dp * getDisplayMetrics2().density

fun dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

/**
 * Truncates instead of rounding: 10 px at density 3.0 is 3.33 and gives 3, and 11 px gives 3 as
 * well.
 */
fun pxToDp(px: Int): Int = (px / displayMetrics.density).toInt()

/**
 * Uses scaledDensity, so the result follows the user's font-size setting as well as the screen
 * density.
 */
fun intSpToPx(sp: Int): Int = (sp * displayMetrics.scaledDensity).roundToInt()

fun spToPxFloat(sp: Float): Float = sp * displayMetrics.scaledDensity

fun intSpToPxFloat(sp: Int): Float = sp * getDisplayMetrics2().scaledDensity

fun floatSpToPxFloat(sp: Float): Float = sp * getDisplayMetrics2().scaledDensity

/**
 * The conversions above under the names their callers use, for Kotlin and Java alike.
 */
object DensityUtils {
    @JvmStatic
    fun intDpToPx(dp: Int): Int = app.ui.util.intDpToPx(dp)

    @JvmStatic
    fun intDpToPxFloat(dp: Int): Float = app.ui.util.intDpToPxFloat(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = app.ui.util.dpToPx(dp)

    /** Pixels for [dp] at the density of [context]'s display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPxF(dp: Int): Float = app.ui.util.intDpToPxFloat(dp)

    @JvmStatic
    fun dpToPxRounded(dp: Int): Int = app.ui.util.intDpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = app.ui.util.intDpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Int = app.ui.util.floatDpToPx(dp)

    @JvmStatic
    fun floatDpToPx(dp: Float): Int = app.ui.util.floatDpToPx(dp)

    @JvmStatic
    fun intSpToPxFloat(sp: Int): Float = app.ui.util.intSpToPxFloat(sp)

    @JvmStatic
    fun floatSpToPxFloat(sp: Float): Float = app.ui.util.floatSpToPxFloat(sp)

    /** Text sizes in px for a size in sp, with the user's font scale. */
    @JvmStatic
    fun sp(sp: Int): Float = app.ui.util.intSpToPxFloat(sp)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes dimenId: Int): Int = context.getDimensionInt(dimenId)

    @JvmStatic
    fun dimenPx(context: Context, @DimenRes dimenId: Int): Int = context.getDimensionInt(dimenId)

    @JvmStatic
    fun getDimensionFloat(context: Context, @DimenRes dimenId: Int): Float = context.getDimensionFloat(dimenId)
}
