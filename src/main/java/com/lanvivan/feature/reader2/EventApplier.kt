/*
 * Handles content-source events for a web view: a text event's text is first run through the web
 * view's process, and the result is shown by the numeration manager.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.feature.reader2.numeration.impl.NumerationWebViewManager
import app.reader3.BaseWebView

import content.ContentSource

internal suspend fun BaseWebView.applyEvent(event: ContentSource.Event, manager: NumerationWebViewManager) {
    when (event) {
        is ContentSource.Event.Text -> {
            manager.showText(process(event.text()))
        }
    }
}
