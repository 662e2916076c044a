/*
 * Builds webview event names by prefixing the event, so "load" becomes "webview.load".
 */
package com.yandex.passport.internal.ui.bouncer

internal fun webviewEvent(event: String) = "webview.$event"
