/*
 * Callback interface for web view events. Every method has an empty default body, so an
 * implementer overrides only the events it handles and ignores the rest.
 */
package com.yandex.plus.home.feature.webviews.internal.home

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.home.pay.PayError
import app.nativepay.NativePayButtonConfig

internal interface WebViewListener {

    fun onOpen() {}
    fun onClose() {}
    fun onMessage(inMessage: InMessage) {}

    /**
     * Gets the event as a raw string, unlike onMessage, which gets an InMessage.
     */
    fun onJsonEvent(jsonEventString: String) {}

    fun onBack() {}
    fun onLink(link: String?) {}

    fun onProgress(progress: Int) {}
    fun onTitle(title: String?) {}
    fun onRetry() {}
    fun openUrlWithHeaders(url: String, headers: List<String>) {}
    fun showPayButton(payButtonConfig: NativePayButtonConfig) {}
    fun onPayError(payError: PayError) {}
    fun onFinish() {}
    fun onReload() {}
    fun dismiss() {}
}
