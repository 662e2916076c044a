/*
 * Groups a file index with start and end positions, all as strings.
 */
package com.lanvivan.feature.reader2.webview.model.js

data class JsCfiObject(
    val fileIndex: String,
    val start: String,
    val end: String,
)
