/*
 * Screen state for the web view; by default it is loading, in full screen, with no original url.
 */
package com.lanvivan.feature.webview.impl

internal data class WebViewState(
    val loadingState: LoadingState = LoadingState.Loading(),
    val presentationState: PresentationState = PresentationState.FullScreen,
    val originalUrl: String = "",
)
