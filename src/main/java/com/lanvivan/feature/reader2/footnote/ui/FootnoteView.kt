/*
 * A frame layout that shows one footnote in a web view with a close button. The web view loads the
 * content, stays invisible and ignores touches and long presses. The shared FootnoteWebViewClient
 * reveals it once the page has finished. Callers set onCloseClickListener and call destroyWebView
 * when they are done.
 */
package com.lanvivan.feature.reader2.footnote.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.configureWebView
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.reader2.footnote.FootnoteWebViewClient
import com.lanvivan.feature.reader2.footnote.databinding.ViewFootnoteReader2Binding

internal class FootnoteView(
    context: Context,
    content: String,
    private val webViewClient: FootnoteWebViewClient
) : FrameLayout(context) {
    private val binding by viewBinding(ViewFootnoteReader2Binding::inflate)
    var onCloseClickListener: (() -> Unit)? = null

    init {
        binding.webview.apply {
            configureWebView()
            setBackgroundColor(Color.TRANSPARENT)
            loadHtml(content)
        }
        binding.btnClose.setOnClickListener { onCloseClickListener?.invoke() }
        // The web view stays hidden until the page has finished loading
        webViewClient.setOnPageFinishedListener { _, _ ->
            postDelayed({
                showWebView()
            }, 100)
        }
        binding.webview.apply {
            visibility = View.INVISIBLE
            isLongClickable = false
            setOnLongClickListener { true }
            // Returning true consumes every touch, so the page cannot be scrolled or tapped. The
            // listener is on the web view only, so btnClose still gets taps.
            setOnTouchListener { _, _ -> true }
            webViewClient = this@FootnoteView.webViewClient
        }
    }

    private fun showWebView() {
        binding.webview.visibility = View.VISIBLE
    }

    fun destroyWebView() {
        // The bottom sheet calls this from its stop callback, and the web view must not be used
        // afterwards.
        binding.webview.destroy()
    }

    companion object
}
