package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

/**
 * Read once from the system resources, so it reflects the whole display and ignores later changes
 * and per-context configuration.
 */
private val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

fun getDisplayMetrics2(): DisplayMetrics {
    return displayMetrics
}

fun Context.getDimensionInt(@DimenRes dimenId: Int): Int =
    resources.getDimensionPixelSize(dimenId)

fun Context.getDimensionFloat(@DimenRes dimenId: Int): Float =
    resources.getDimensionPixelSize(dimenId).toFloat()

/**
 * Rounds to the nearest pixel: at density 2.625, 3 dp gives 8 px.
 */
fun floatDpToPx(dp: Float): Int = (dp * displayMetrics.density).roundToInt()

fun intDpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

fun floatDpToPxFloat(dp: Float): Float = dp * displayMetrics.density

fun intDpToPxFloat(dp: Int): Float = dp * getDisplayMetrics2().density

fun dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

/**
 * Truncates toward zero, so converting dp to px and back may not return the starting value.
 */
fun pxToDp(px: Int): Int = (px / displayMetrics.density).toInt()

/**
 * scaledDensity includes the user's font scale, so results for the same sp grow when that setting
 * is larger.
 */
fun intSpToPx(sp: Int): Int = (sp * displayMetrics.scaledDensity).roundToInt()

fun spToPxFloat(sp: Float): Float = sp * displayMetrics.scaledDensity

fun intSpToPxFloat(sp: Int): Float = sp * getDisplayMetrics2().scaledDensity

fun floatSpToPxFloat(sp: Float): Float = sp * getDisplayMetrics2().scaledDensity
