package com.lanvivan.reader.book.webview

import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import com.lanvivan.reader.book.webview.model.JsPoint
import com.lanvivan.reader.book.webview.model.JsRectangle
import kotlin.math.roundToInt

/**
 * The page script measures in CSS pixels, the views in device pixels; one CSS pixel is `density`
 * device pixels.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** CSS pixels to device pixels, truncated. */
fun Int.toJavaInt(): Int = (this * density).toInt()

fun Double.toJavaInt(): Int = (this * density).toInt()

/** CSS pixels to device pixels, rounded to the nearest pixel. */
fun Int.toJavaIntRounded(): Int = (this * density).roundToInt()

fun Int.toJavaDouble(): Double = (this * density).toDouble()

/** Device pixels to CSS pixels, truncated. */
fun Int.toJsInt(): Int = (this / density).toInt()

fun Int.toJsDouble(): Double = (this / density).toDouble()

fun Point.toJsPoint(): JsPoint = JsPoint(x.toJsDouble(), y.toJsDouble())

fun JsRectangle.toJavaRect(): Rect =
    Rect((left * density).toInt(), (top * density).toInt(), (right * density).toInt(), (bottom * density).toInt())

fun Rect.contains(point: Point): Boolean = contains(point.x, point.y)
