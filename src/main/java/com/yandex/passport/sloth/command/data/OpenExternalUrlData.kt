package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The page asks to open a url outside the web view: whether it needs an authorized url first and
 * whether the web view closes.
 */
@Serializable
data class OpenExternalUrlData(
    val url: String,
    val isAuthUrlRequired: Boolean,
    val isWebViewClosed: Boolean,
)
