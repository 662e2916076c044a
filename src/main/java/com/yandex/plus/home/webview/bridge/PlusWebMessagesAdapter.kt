/*
 * Converts bridge messages between JSON text and message objects. It builds one Gson from the
 * injected instance, adding the out-message deserializer and the in-message serializer, and uses
 * it both to parse and to write.
 */
package com.yandex.plus.home.webview.bridge

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer

internal class PlusWebMessagesAdapter(
    gson: Gson,
    outMessageDeserializer: JsonDeserializer<OutMessage> = PlusOutMessageDeserializer(gson),
    inMessageSerializer: JsonSerializer<InMessage> = PlusInMessageSerializer(gson),
) : MessagesAdapter {

    /**
     * The builder copies the base Gson's settings, and the derived instance is only created on
     * first use, then reused.
     */
    private val jsMessagesGsonLazy = lazy {
        gson.newBuilder()
            .registerTypeAdapter(
                OutMessage::class.java,
                outMessageDeserializer
            )
            .registerTypeAdapter(
                InMessage::class.java,
                inMessageSerializer
            )
            .create()
    }

    private val jsMessagesGson: Gson get() = jsMessagesGsonLazy.value

    override fun parseOutMessage(jsonMessage: String): OutMessage {
        return jsMessagesGson.fromJson(jsonMessage, OutMessage::class.java)
    }

    override fun serializeInMessage(inMessage: InMessage): String {
        // The declared InMessage type is passed so that the registered serializer is used for
        // every subtype.
        return jsMessagesGson.toJson(inMessage, InMessage::class.java)
    }
}
