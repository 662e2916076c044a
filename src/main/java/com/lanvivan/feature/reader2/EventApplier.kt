package com.lanvivan.feature.reader2

import com.lanvivan.feature.reader2.components2.numeration.NumerationWebViewManager
import com.lanvivan.feature.reader2.components2.webview.BaseWebView

import content.ContentSource

/**
 * Only text events are handled here; their text passes through this view's process step before the
 * manager shows it.
 */
internal suspend fun BaseWebView.applyEvent(event: ContentSource.Event, manager: NumerationWebViewManager) {
    when (event) {
        is ContentSource.Event.Text -> {
            manager.showText(process(event.text()))
        }
    }
}
