package com.lanvivan.feature.reader2.components2.webview.model.js

import androidx.annotation.Keep

/**
 * Model for js touch response from page to native
 */
@Keep
data class RawJsTouchResult(
    val type: String,
    val html: String?,
    val id: String?,
    val src: String?
)
