/*
 * Start and end pair where either bound may be null, unlike JsCfiObject's non-null fields.
 */
package com.lanvivan.feature.reader2.feature.webview.model.js

import androidx.annotation.Keep

@Keep
data class JsCfiRange(
    val start: String?,
    val end: String?
)
