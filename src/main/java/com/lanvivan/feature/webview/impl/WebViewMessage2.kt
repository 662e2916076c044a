/*
 * Lists the commands the view model sends to the screen's WebView; handleMessages in
 * WebViewScreen.kt applies each one to the view as it arrives.
 */
package com.lanvivan.feature.webview.impl

sealed interface WebViewMessage2 {
    data class UpdateInsets(
        val presentationState: PresentationState,
        val isKeyboardVisible: Boolean
    ) : WebViewMessage2

    data object NavigateBack : WebViewMessage2

    data class PostMessage(val message: WebViewBridgeMessage) : WebViewMessage2

    data class CreateScreenshot(
        val offsetTop: Int,
        val offsetBottom: Int,
        val offsetLeft: Int,
        val offsetRight: Int,
    ) : WebViewMessage2

    data object Refresh : WebViewMessage2
}
