/*
 * Builds a web view once, when the holder is constructed, and exposes it with the base layout's
 * root through WarmWebViewProvider. createLayout later places that same web view in a full-size
 * container, sized to fill it, with JavaScript enabled.
 */
package com.yandex.passport.internal.warm

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.evraro.visum.layouts.LayoutContainer
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher
import views.createView

class WarmWebViewHolder(activity: Activity) : BaseLayout(activity), WarmWebViewProvider {

    override val warmWebView: WebView

    override val theRootView: View

    init {
        // the web view is created eagerly, outside of the layout
        val factory: (Context, Int, Int) -> WebView = ::createView
        val view = factory(ContextThemes.wrap(ctx, 0), 0, 0)
        val self: Any = this
        // The web view is attached here only when the holder itself also implements ViewAttacher;
        // otherwise it stays unattached at this point.
        if (self is ViewAttacher) {
            self.attachView(view)
        }
        warmWebView = view
        theRootView = root
    }

    private fun LayoutContainer.setupWebView(webView: WebView) {
        val params = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (params as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        webView.layoutParams = params

        webView.settings.apply {
            javaScriptEnabled = true
        }
    }

    override fun HasContext.createLayout(): FrameLayout {
        val container = LayoutContainer(ContextThemes.wrap(ctx, 0), 0, 0)
        if (this is ViewAttacher) {
            attachView(container)
        }
        container.apply {
            warmWebView { setupWebView(this) }
        }

        // The container fills its parent in both directions.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = -1
        container.layoutParams = params
        return container
    }
}
