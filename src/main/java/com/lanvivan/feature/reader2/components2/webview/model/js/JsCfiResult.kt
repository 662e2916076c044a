package com.lanvivan.feature.reader2.components2.webview.model.js

import androidx.annotation.Keep

/**
 * JS result holding the start and end CFI
 */
@Keep
data class JsCfiResult(
    val start: String,
    val end: String
)
