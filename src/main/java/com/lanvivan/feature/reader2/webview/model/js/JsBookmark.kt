/*
 * Holds one bookmark: an id, its JsCfiObject location, text, integer progress and title.
 */
package com.lanvivan.feature.reader2.webview.model.js

data class JsBookmark(
    val uuid: String,
    val cfi: JsCfiObject,
    val content: String,
    val progress: Int,
    val title: String,
)
