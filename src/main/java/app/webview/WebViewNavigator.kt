/*
 * Makes webview.WebViewNavigator available under the app.webview package name.
 */
package app.webview

typealias WebViewNavigator = webview.WebViewNavigator
