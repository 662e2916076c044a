/*
 * Names the four ways the web view screen is shown, which choose its header and the page's CSS
 * insets.
 */
package com.lanvivan.feature.webview.impl

sealed class PresentationState {
    data class FullScreenWithHeader(val headerTitle: String) : PresentationState()
    data object FullScreen : PresentationState()
    data object Sheet : PresentationState()
    data object Popup : PresentationState()
}
