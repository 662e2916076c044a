/*
 * Holds one quote: its id, CFI position, color, optional comment, text and creation time.
 */
package com.lanvivan.feature.reader2.components2.webview.model.js

import androidx.annotation.Keep

@Keep
data class JsQuote(
    val uuid: String,
    val cfi: String,
    val color: Int,
    val comment: String?,
    val content: String,
    val created_at: Long
)
