/*
 * Adapts a C_2 of WebViewEvent into the callback interfaces of the home, smart and stories web
 * views, so that each callback becomes a WebViewEvent handed to d on the receiver. Message
 * payloads pass through unchanged. The smart bridge forwards only messages, and only the home
 * bridge has close.
 */
package com.yandex.plus.home.feature.webviews.internal.container

import com.yandex.plus.home.feature.webviews.internal.home.HomeActions
import com.yandex.plus.home.feature.webviews.internal.smart.JalvaToContract
import com.yandex.plus.home.feature.webviews.internal.stories.StoriesContract

import kotlinx.coroutines.flow.C_2

import webviewevents.WebViewEvent

/**
 * Each call returns a new object holding the receiver, so several bridges can feed one receiver.
 */
public fun C_2<WebViewEvent>.createHomeBridge(): HomeActions = object : HomeActions {
    override fun onMessage(payload: String) {
        this@createHomeBridge.d(WebViewEvent.Message(payload))
    }

    override fun onSignal() {
        this@createHomeBridge.d(WebViewEvent.Signal)
    }

    override fun onClose() {
        this@createHomeBridge.d(WebViewEvent.Close)
    }
}

public fun C_2<WebViewEvent>.createSmartBridge(): JalvaToContract = object : JalvaToContract {
    override fun onMessage(payload: String) {
        this@createSmartBridge.d(WebViewEvent.Message(payload))
    }
}

public fun C_2<WebViewEvent>.createStoriesBridge(): StoriesContract = object : StoriesContract {
    override fun onMessage(payload: String) {
        this@createStoriesBridge.d(WebViewEvent.Message(payload))
    }

    override fun onSignal() {
        this@createStoriesBridge.d(WebViewEvent.Signal)
    }
}
