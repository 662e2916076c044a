package obrenia.ui

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.webkit.WebResourceErrorCompat

/**
 * What the stories web screen reports back: page messages, web errors, the captured screenshot,
 * and the retry and close buttons.
 */
interface ObreNiaSearchCallbacks {
    fun onWebMessage(message: String?)
    fun onScreenshotReady(bitmap: Bitmap)
    fun onWebResourceError(request: WebResourceRequest, errorResponse: WebResourceErrorCompat)
    fun onWebResponseError(request: WebResourceRequest, errorResponse: WebResourceResponse)
    fun onRetry()
    fun onBackClicked()
}
