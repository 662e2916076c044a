/*
 * Immutable bookmark record holding an identifier, a JsCfiObject position, text, integer progress
 * and a title.
 */
package com.lanvivan.feature.reader2.feature.webview.model.js

import androidx.annotation.Keep

@Keep
data class JsBookmark(
    val uuid: String,
    val cfi: JsCfiObject,
    val content: String,
    val progress: Int,
    val title: String
)
