/*
 * Web view client for the footnote view that forwards page-finished events to one optional
 * callback, without calling the base implementation.
 */
package com.lanvivan.feature.reader2.footnote

import android.webkit.WebView

import epub.EpubManager

import javax.inject.Inject

import app.reader.webview.EpubWebViewClient

class FootnoteWebViewClient @Inject constructor(
    epubManager: EpubManager,
) : EpubWebViewClient(
    epubManager,
    "FootnoteWebView",
) {

    private var onPageFinishedListener: ((WebView, String?) -> Unit)? = null

    /**
     * Only one listener is kept: each call replaces the previous one, and null removes it.
     */
    fun setOnPageFinishedListener(listener: ((WebView, String?) -> Unit)?) {
        onPageFinishedListener = listener
    }

    override fun onPageFinished(view: WebView, url: String?) {
        onPageFinishedListener?.invoke(view, url)
    }
}
