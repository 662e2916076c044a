package com.lanvivan.reader.book.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

/**
 * The reader's web view with JavaScript on and no scroll bars; long presses are left to the
 * reader's own selection handling.
 */
@SuppressLint("SetJavaScriptEnabled")
open class AndroidWebView(context: Context, attributeSet: AttributeSet? = null) :
    ReaderWebView(context, attributeSet) {

    init {
        settings.javaScriptEnabled = true
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        // Long presses are not handled by the web view.
        this.isLongClickable = false
    }
}
