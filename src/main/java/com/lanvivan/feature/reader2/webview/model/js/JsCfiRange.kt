/*
 * Pairs start and end strings, either of which may be null.
 */
package com.lanvivan.feature.reader2.webview.model.js

data class JsCfiRange(
    val start: String?,
    val end: String?,
)
