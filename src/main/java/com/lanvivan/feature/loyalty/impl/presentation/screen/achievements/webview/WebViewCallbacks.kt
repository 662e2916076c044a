/*
 * Events a web view host reports to its owner. Each has an empty default, so implementers override
 * only what they need. shouldOverrideUrl defaults to false, which leaves every URL to the web
 * view.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import org.json.JSONException

interface WebViewCallbacks {

  fun onClose() {
  }

  fun onRetry() {
  }

  fun onBackPressed() {
  }

  fun onReceivedError(request: WebResourceRequest, error: WebResourceError) {
  }

  fun shouldOverrideUrl(request: WebResourceRequest): Boolean {
    return false
  }

  fun onReceivedHttpError(request: WebResourceRequest, error: WebResourceResponse) {
  }

  @Throws(JSONException::class)
  fun onWebViewMessage(context: Context, data: String) {
  }

  companion object {

    /**
     * instance always returns this one shared implementation that does nothing.
     */
    private val callbacks = object : WebViewCallbacks {}

    val instance: WebViewCallbacks
      get() = callbacks
  }
}
