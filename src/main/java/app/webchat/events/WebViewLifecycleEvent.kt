/*
 * WebView lifecycle events reported as TechnicalError. Only Created has a parameter, the version
 * string; the other five states send only their name.
 */
package app.webchat.events

import app.reporting.TechnicalError

sealed class WebViewLifecycleEvent(name: String, params: Map<String, String>) : TechnicalError(name, params) {

  /**
   * As a data class, two Created events with the same version are equal.
   */
  data class Created(val version: String) : WebViewLifecycleEvent(name = "webchat_webview_created", params = mapOf("version" to version))
  data object Resumed : WebViewLifecycleEvent(name = "webchat_webview_resumed", params = emptyMap())
  data object Paused : WebViewLifecycleEvent(name = "webchat_webview_paused", params = emptyMap())
  data object Attached : WebViewLifecycleEvent(name = "webchat_webview_attached", params = emptyMap())
  data object Detached : WebViewLifecycleEvent(name = "webchat_webview_detached", params = emptyMap())
  data object Destroyed : WebViewLifecycleEvent(name = "webchat_webview_destroyed", params = emptyMap())
}
