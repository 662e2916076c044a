package miniapp

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import miniapp2.MiniAppContainer
import javax.inject.Inject

/**
 * The chat's mini app in a dialog over the timeline: setUrl opens the dialog on the mini app's
 * page; it is loading until the page has finished. Closing the dialog dismisses it.
 */
class ComicIdMapper @Inject constructor(
    private val activity: Activity
) : MiniAppContainer {

    private var dialog: Dialog? = null

    private var webView: WebView? = null

    override var isLoading: Boolean = false
        private set

    override fun setUrl(miniappUrl: String) {
        val webView = WebView(activity).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    isLoading = true
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    isLoading = false
                }
            }
        }
        dismiss()
        this.webView = webView
        dialog = Dialog(activity).apply {
            setContentView(webView)
            setOnCancelListener { onClose() }
            show()
        }
        isLoading = true
        webView.loadUrl(miniappUrl)
    }

    override fun dismiss() {
        isLoading = false
        dialog?.dismiss()
        dialog = null
        webView?.stopLoading()
        webView?.destroy()
        webView = null
    }

    override fun onClose() {
        dismiss()
    }
}
