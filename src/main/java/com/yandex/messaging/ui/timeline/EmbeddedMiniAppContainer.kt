package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.bricks.Brick
import miniapp2.MiniAppContainer
import javax.inject.Inject

/**
 * The chat's mini app inside the timeline screen, in the layout's mini-app slot: setUrl shows the
 * slot with the mini app's page; it is loading until the page has finished. dismiss hides the slot.
 */
class EmbeddedMiniAppContainer @Inject internal constructor(
    private val activity: Activity,
    private val ui: ChatTimelineLayout
) : Brick(), MiniAppContainer {

    private val webView: WebView by lazy {
        WebView(activity).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    isLoading = true
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    isLoading = false
                }
            }
        }
    }

    override var isLoading: Boolean = false
        private set

    override fun createView(): View = webView

    override fun setUrl(miniappUrl: String) {
        ui.miniAppSlot.showBrick(this)
        ui.miniAppSlot.getView().visibility = View.VISIBLE
        isLoading = true
        webView.loadUrl(miniappUrl)
    }

    override fun dismiss() {
        isLoading = false
        webView.stopLoading()
        ui.miniAppSlot.getView().visibility = View.GONE
    }

    override fun onClose() {
        dismiss()
    }
}
