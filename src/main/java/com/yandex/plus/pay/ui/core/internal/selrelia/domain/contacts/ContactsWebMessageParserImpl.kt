/*
 * Turns JSON text sent by a contacts web page into WebMessage values. parseContactsWebMessage
 * hands the text to a Gson copy that is built once, on first use, and routes every WebMessage
 * through Deserializer. Deserializer picks the subtype from the top-level "type" string, and for
 * ERROR and STATE it reads nested fields under "data".
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.domain.contacts

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import webmessage.WebMessage
import webmessage.WebMessageParser

internal class ContactsWebMessageParserImpl(gson: Gson) : WebMessageParser {

    /**
     * Built from the injected Gson with newBuilder, so the adapter is registered on a copy and the
     * caller's instance stays unchanged.
     */
    private val jsMessagesGson by lazy {
        val deserializer = Deserializer()
        gson.newBuilder()
            .registerTypeAdapter(WebMessage::class.java, deserializer)
            .create()
    }

    override fun parseContactsWebMessage(webMessage: String): WebMessage {
        return jsMessagesGson.fromJson(webMessage, object : TypeToken<WebMessage>() {}.type)
    }

    class Deserializer : JsonDeserializer<WebMessage> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): WebMessage {
            // A JSON null or absent element yields Unrecognized instead of a parsed message.
            val jsonObject = json?.asJsonObject ?: return WebMessage.Unrecognized
            return when (jsonObject.get("type").asString) {
                "SUCCESS" -> {
                    WebMessage.Success
                }

                "NEED_AUTH" -> {
                    WebMessage.NeedAuth
                }

                "ERROR" -> {
                    // Reads data.error.code, so {"type":"ERROR","data":{"error":{"code":"X"}}}
                    // gives Error("X").
                    val errorCode = jsonObject
                        .getAsJsonObject("data")
                        .getAsJsonObject("error")
                        .get("code")
                        .asString
                    WebMessage.Error(errorCode)
                }

                "STATE" -> {
                    // STATE carries its phase in data.status: only "init-started" and "loaded" map
                    // to states, and any other status becomes Unrecognized.
                    when (jsonObject.getAsJsonObject("data").get("status").asString) {
                        "init-started" -> WebMessage.InitStarted
                        "loaded" -> WebMessage.Loaded
                        else -> WebMessage.Unrecognized
                    }
                }

                else -> WebMessage.Unrecognized
            }
        }
    }
}
