package com.yandex.eye.camera.kit.util

import android.content.Context
import android.util.TypedValue

/** The number of pixels [dp] density-independent pixels take on this context's display. */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** This value held within [min] and [max]. */
fun Float.clamp(min: Float, max: Float): Float = coerceIn(min, max)
