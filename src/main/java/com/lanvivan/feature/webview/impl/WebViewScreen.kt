package com.lanvivan.feature.webview.impl

import android.graphics.Canvas
import android.webkit.WebView
import androidx.core.graphics.Insets
import androidx.core.graphics.createBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lanvivan.common.logger.d
import com.lanvivan.core.ui.utils.px
import kotlinx.coroutines.flow.Flow
import util.clearHostInsets

private val TAG = "WebViewScreen"

suspend fun handleMessages(
    view: WebView,
    messages: Flow<WebViewMessage2>,
    callbacks: WebViewCallbacks
) {
    messages.collect { message ->
        when (message) {
            WebViewMessage2.NavigateBack -> {
                // Page history is consumed first. The host is asked to navigate only when the page
                // has nowhere to go back to.
                if (view.canGoBack()) {
                    view.goBack()
                } else {
                    callbacks.onNavigateBackRequested()
                }
            }

            is WebViewMessage2.CreateScreenshot -> {
                // Fails when the offsets leave no positive width or height: bitmap sizes must be
                // positive. For example, a 1080 px wide view with offsetLeft 100 and offsetRight
                // 80 gives a 900 px wide bitmap.
                val bitmap = createBitmap(
                    width = view.width - message.offsetLeft - message.offsetRight,
                    height = view.height - message.offsetTop - message.offsetBottom
                )
                val canvas = Canvas(bitmap)
                // Shifts drawing so the pixel at (offsetLeft, offsetTop) lands at the bitmap
                // origin, cropping the left and top edges.
                canvas.translate(-message.offsetLeft.toFloat(), -message.offsetTop.toFloat())
                view.draw(canvas)
                val context = view.context
                callbacks.onScreenshotCaptured(context, bitmap)
            }

            is WebViewMessage2.PostMessage -> {
                // The payload is inserted as a raw JavaScript expression, so it must already be
                // valid JS. Only the type is quoted.
                val script =
                    "window.postMessage({from: 'webview', event: '${message.message.type}', payload: ${message.message.payload}})"
                TAG.d { "postMessage(): $script" }
                view.evaluateJavascript(script, null)
            }

            is WebViewMessage2.UpdateInsets -> updateInsets(view, message.presentationState, message.isKeyboardVisible)

            is WebViewMessage2.Refresh -> view.reload()
        }
    }
}

// Exposes the current window insets to the page as CSS safe-area variables.
private fun updateInsets(
    view: WebView,
    presentationState: PresentationState,
    isKeyboardVisible: Boolean,
) {
    val insetTypes = WindowInsetsCompat.Type.i() or WindowInsetsCompat.Type.c()
    val insets = ViewCompat.getRootWindowInsets(view)?.f(insetTypes) ?: Insets.NONE
    val top: Float
    val left: Float
    val right: Float
    val bottom: Float
    // Each state decides which edges the page must pad itself. Edges set to 0 are not reported to
    // the page.
    when (presentationState) {
        is PresentationState.FullScreenWithHeader -> {
            top = 0f
            left = insets.left.px
            right = insets.right.px
            bottom = 0f
        }

        PresentationState.FullScreen -> {
            top = insets.top.px
            left = insets.left.px
            right = insets.right.px
            // With the keyboard shown, the bottom inset is reported as 0 instead of the window's
            // bottom inset.
            bottom = if (isKeyboardVisible) {
                0f
            } else {
                insets.bottom.px
            }
        }

        PresentationState.Popup -> {
            top = 0f
            left = 0f
            right = 0f
            bottom = 0f
            clearHostInsets()
        }

        PresentationState.Sheet -> {
            top = 0f
            left = 0f
            right = 0f
            bottom = if (isKeyboardVisible) {
                0f
            } else {
                insets.bottom.px
            }
        }
    }
    // The four variables are rewritten on every call, so values from a previous state never
    // linger.
    val script = """
            document.documentElement.style.setProperty('--android-safe-area-inset-top', '${top}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-left', '${left}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-right', '${right}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '${bottom}px');
        """.trimIndent()
    TAG.d { "updateInsets(): $script" }
    view.evaluateJavascript(script, null)
}
