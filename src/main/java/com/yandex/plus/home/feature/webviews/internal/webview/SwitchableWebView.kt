/*
 * Presents one WebViewCore whose forwarded calls all go to a single delegate, chosen once from the
 * constructor flag as either the subclass's native or its system implementation. Visibility and
 * nested scrolling are not forwarded. They act directly on the container's view.
 */
package com.yandex.plus.home.feature.webviews.internal.webview

import android.webkit.WebBackForwardList
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewCore

/**
 * Вебвью, которая делегирует методы [WebViewCore] нативной или системной реализации
 * в зависимости от флага, переданного в конструктор
 */
internal abstract class SwitchableWebView(
    private val useNativeDelegate: Boolean,
    private val webViewContainer: WebViewContainer
) : WebViewCore {

    /**
     * Created lazily on the first forwarded call, so the chosen factory runs at most once and not
     * during construction, when subclass state may not yet be set. The flag is read only at that
     * moment.
     */
    private val delegate by lazy {
        if (useNativeDelegate) {
            createNativeDelegate()
        } else {
            createSystemDelegate()
        }
    }

    protected abstract fun createNativeDelegate(): WebViewCore
    protected abstract fun createSystemDelegate(): WebViewCore

    /**
     * Only alpha drops to 0, so the view keeps its place in the layout. With animated set, the
     * fade uses the animator's default duration.
     */
    fun hide(animated: Boolean = false) {
        if (animated) {
            webViewContainer.webView.animate().alpha(0f).start()
        } else {
            webViewContainer.webView.alpha = 0f
        }
    }

    fun enableNestedScrolling(enabled: Boolean) {
        webViewContainer.webView.isNestedScrollingEnabled = enabled
    }

    /**
     * endAction runs only on the animated path, after the fade to alpha 1 ends. With animated
     * false, alpha is set at once and endAction is never called.
     */
    fun show(animated: Boolean = false, endAction: () -> Unit = { Unit }) {
        if (animated) {
            webViewContainer.webView.animate()
                .withEndAction { endAction.invoke() }
                .alpha(1f)
                .start()
        } else {
            webViewContainer.webView.alpha = 1f
        }
    }

    override fun onPause() {
        delegate.onPause()
    }

    override fun onDestroy() {
        delegate.onDestroy()
    }

    override fun evaluateJavascript(jsScript: String) {
        delegate.evaluateJavascript(jsScript)
    }

    override fun canGoBack(): Boolean {
        return delegate.canGoBack()
    }

    override fun stopLoading() {
        delegate.stopLoading()
    }

    override fun clearHistory() {
        delegate.clearHistory()
    }

    override fun loadUrl(url: String, headers: Map<String, String>?) {
        delegate.loadUrl(url, headers)
    }

    override fun canGoForward(): Boolean {
        return delegate.canGoForward()
    }

    override fun getUrl(): String? {
        return delegate.getUrl()
    }

    override fun copyBackForwardList(): WebBackForwardList? {
        return delegate.copyBackForwardList()
    }

    override fun getTitle(): String? {
        return delegate.getTitle()
    }

    override fun reload() {
        delegate.reload()
    }

    override fun onResume() {
        delegate.onResume()
    }

    override fun setAudioMuted(mute: Boolean) {
        delegate.setAudioMuted(mute)
    }
}
