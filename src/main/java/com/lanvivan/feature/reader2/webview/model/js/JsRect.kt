/*
 * Describes a rectangle by left and top edges plus width and height, all Float.
 */
package com.lanvivan.feature.reader2.webview.model.js

import androidx.annotation.Keep

@Keep
data class JsRect(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float
)
