/*
 * Holds a URL with flags for whether it is external and whether a cookie is requested.
 */
package com.lanvivan.showcase.presentation.model

import androidx.compose.runtime.Immutable

@Immutable
internal data class Params(
    val url: String,
    val external: Boolean,
    val requestCookie: Boolean,
)
