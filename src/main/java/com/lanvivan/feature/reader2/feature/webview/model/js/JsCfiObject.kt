/*
 * Holds a file index and start and end positions, all stored as non-null strings.
 */
package com.lanvivan.feature.reader2.feature.webview.model.js

import androidx.annotation.Keep

@Keep
data class JsCfiObject(
    val fileIndex: String,
    val start: String,
    val end: String
)
