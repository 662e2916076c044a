package com.lanvivan.reader.book.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanvivan.reader.book.model.document.Document

/**
 * Serves a footnote page: the book's files come from the [document] as in the reader's own web
 * view, and the page's end of loading is reported to the listener set with
 * [setOnPageFinishedListener].
 */
class FootnoteWebViewClient(document: Document) : WebViewClient() {

    private val bookFiles = LanvivanWebViewClient(document)

    private var onPageFinishedListener: ((WebView, String?) -> Unit)? = null

    fun setOnPageFinishedListener(listener: (WebView, String?) -> Unit) {
        onPageFinishedListener = listener
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
        bookFiles.shouldInterceptRequest(view, request)

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        onPageFinishedListener?.invoke(view, url)
    }
}
