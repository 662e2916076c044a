/*
 * Converts between JSON text and bridge messages in both directions.
 */
package com.yandex.plus.home.webview.bridge

public interface MessagesAdapter {

    fun parseOutMessage(jsonMessage: String): OutMessage

    fun serializeInMessage(inMessage: InMessage): String
}
