/*
 * Loads text into the reader web view and then tells the audiobook that loading finished; null
 * text does neither.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.feature.reader2.components2.webview.ReaderWebView

import content.Audiobook

internal suspend fun ReaderWebView.applyText(audiobook: Audiobook, text: String?) {
    text?.let {
        loadText(it)
        audiobook.onTextLoaded()
    }
}
