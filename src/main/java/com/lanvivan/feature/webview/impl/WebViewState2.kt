/*
 * Tracks the page's load: Loading holds the url to load, Ready the shown page, Error the failure.
 * url and error default to null, so they can be read without checking which variant it is.
 */
package com.lanvivan.feature.webview.impl

sealed interface LoadingState {
    val url: String?
        get() = null
    val error: Throwable?
        get() = null

    data class Loading(
        override val url: String? = null,
        override val error: Throwable? = null,
    ) : LoadingState

    data class Ready(
        override val url: String,
        val requestedNavigateBack: Boolean = false,
    ) : LoadingState

    data class Error(override val error: Throwable) : LoadingState
}
