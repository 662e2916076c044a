/*
 * Describes a rectangle by its left and top edges plus its width and height.
 */
package com.lanvivan.feature.reader2.components2.webview.model.js

import androidx.annotation.Keep

@Keep
data class JsRect(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float,
)
