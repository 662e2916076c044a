/*
 * Lifecycle states of a hosted web view. Only Loading, Attached and Running carry the WebViewHost
 * instance.
 */
package web.state

import webview3.WebViewHost

sealed interface WebViewState {
	class Loading(val webView: WebViewHost): WebViewState
	class Attached(val webView: WebViewHost): WebViewState
	class Running(val webView: WebViewHost): WebViewState
	data object Paused: WebViewState
	data object Destroyed: WebViewState
}
