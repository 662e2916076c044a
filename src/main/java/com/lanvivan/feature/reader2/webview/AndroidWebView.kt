/*
 * Sets up a reader web view with JavaScript enabled, both scroll bars hidden and long clicks
 * turned off, for subclasses to build on.
 */
package com.lanvivan.feature.reader2.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

@SuppressLint("SetJavaScriptEnabled")
open class AndroidWebView(context: Context, attributeSet: AttributeSet?) :
	ReaderWebView(context, attributeSet) {

	init {
		settings.javaScriptEnabled = true
		isHorizontalScrollBarEnabled = false
		isVerticalScrollBarEnabled = false

		this.isLongClickable = false
	}

	companion object
}
