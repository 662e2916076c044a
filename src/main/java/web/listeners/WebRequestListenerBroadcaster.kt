/*
 * Forwards each web request start and finish event to every added listener, in the order added; a
 * listener added twice is called twice.
 */
package web.listeners

import webview.bridge.BridgeRequest
import webclient.WebRequestListener

internal class WebRequestListenerBroadcaster : WebRequestListener {

    private val listeners = mutableListOf<WebRequestListener>()

    /**
     * Adding a listener from inside a listener callback during dispatch makes the ongoing forEach
     * throw ConcurrentModificationException.
     */
    fun addListener(listener: WebRequestListener) {
        listeners.add(listener)
    }

    override fun onRequestStarted(webResourceRequest: BridgeRequest) {
        listeners.forEach {
            it.onRequestStarted(webResourceRequest)
        }
    }

    override fun onRequestFinished(webResourceRequest: BridgeRequest) {
        listeners.forEach {
            it.onRequestFinished(webResourceRequest)
        }
    }

}
