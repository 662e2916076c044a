/*
 * Shows footnote HTML in a transparent web view with a close button. The web view stays invisible
 * until the FootnoteWebViewClient reports that the page has finished loading, and then appears 100
 * ms later. Every touch and long press on the web view is consumed. The close button only calls a
 * callback that the owner sets, and the owner must call destroyWebView when it is done with the
 * view.
 */
package com.lanvivan.reader.book.ui.footnote

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.configureWebView
import com.lanvivan.core.ui.utils.mergeViewBinding
import com.lanvivan.reader.book.databinding.ViewFootnoteBinding
import com.lanvivan.reader.book.webview.FootnoteWebViewClient

internal class FootnoteView(
    context: Context,
    content: String,
    private val webViewClient: FootnoteWebViewClient,
) : FrameLayout(context) {

    private val binding: ViewFootnoteBinding by mergeViewBinding(ViewFootnoteBinding::inflate)

    var onCloseClickListener: (() -> Unit)? = null

    init {
        binding.webview.configureWebView()
        binding.webview.setBackgroundColor(Color.TRANSPARENT)
        binding.webview.loadHtml(content)
        binding.closeButton.setOnClickListener(::onCloseClick)
        // The finished-page listener is set on the client before the client is attached to the web
        // view.
        webViewClient.setOnPageFinishedListener(::onPageFinished)
        binding.webview.let {
            // The view starts hidden; only onPageFinished, through showWebView, makes it visible.
            it.visibility = View.INVISIBLE
            it.setWebViewName("footnote")
            it.isLongClickable = false
            it.setOnLongClickListener(::onLongClick)
            it.setOnTouchListener(::onTouch)
            it.setWebViewClient(webViewClient)
        }
    }

    private fun showWebView() {
        binding.webview.visibility = View.VISIBLE
    }

    private fun onCloseClick(view: View) {
        onCloseClickListener?.invoke()
    }

    // Consumes every touch event on the web view
    @Suppress("UNUSED_PARAMETER")
    private fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLongClick(view: View): Boolean {
        return true
    }

    private fun onPageFinished(view: WebView, url: String?) {
        // Each finished-page callback schedules the reveal 100 ms later. Repeated callbacks only
        // set the same visibility again.
        postDelayed(::showWebView, 100)
    }

    fun destroyWebView() {
        // Called by the bottom-sheet presenter when the dialog stops. The web view must not be
        // used after this call.
        binding.webview.destroy()
    }

    companion object
}
