/*
 * Exposes an object to page JavaScript under a fixed global name and passes each JSON message the
 * page sends to a listener.
 */
package com.yandex.plus.home.webview.bridge

import android.webkit.JavascriptInterface
import webview.JsInterface

internal class PlusHomeJSInterface(private val messagesListener: MessagesListener) : JsInterface {

    interface MessagesListener {
        fun onMessage(jsonMessage: String)
    }

    override val name: String
        get() = "__plusSDKMobileCompat"

    /**
     * Only page JavaScript calls this, through the annotation.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun onMessage(jsonMessage: String) {
        messagesListener.onMessage(jsonMessage)
    }

    companion object {
        /**
         * The JSON goes into the call as is, so {"a":1} becomes __homeApp.response({"a":1}).
         */
        fun buildResponseScript(eventJsonString: String) = "__homeApp.response(%s)".format(eventJsonString)
    }
}
