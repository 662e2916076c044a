/*
 * Turns a JSON message object into a CollectContactsOutMessage by its "type" field. A STATE
 * message takes its status from data, and an ERROR message takes its code from data.error.
 * Unrecognised types and statuses fall back to UnknownMessage.
 */
package com.yandex.plus.pay.ui.internal.feature.contacts.web

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import collectcontacts.CollectContactsOutMessage
import java.lang.reflect.Type

internal class CollectContactsOutMessageDeserializer : JsonDeserializer<CollectContactsOutMessage> {

    @Suppress("ReturnCount")
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CollectContactsOutMessage {

        // A null element yields UnknownMessage, while a non-object element makes asJsonObject
        // throw.
        val jsonObj = json?.asJsonObject ?: return CollectContactsOutMessage.UnknownMessage

        when (jsonObj.get("type").asString) {
            "STATE" -> {
                val status = jsonObj.getAsJsonObject("data").get("status").asString
                    ?: return CollectContactsOutMessage.UnknownMessage

                // For example, {"type":"STATE","data":{"status":"loaded"}} gives LoadedMessage,
                // and any other status falls through to UnknownMessage below.
                when (status) {
                    "init-started" -> return CollectContactsOutMessage.InitStartedMessage
                    "loaded" -> return CollectContactsOutMessage.LoadedMessage
                }

                return CollectContactsOutMessage.UnknownMessage
            }
            "ERROR" -> {
                // Reads data.error.code, so {"type":"ERROR","data":{"error":{"code":"X"}}} gives
                // an ErrorMessage with code "X".
                val errorCode = jsonObj
                    .getAsJsonObject("data")
                    .getAsJsonObject("error")
                    .get("code")
                    .asString
                return CollectContactsOutMessage.ErrorMessage(code = errorCode)
            }

            "NEED_AUTH" -> return CollectContactsOutMessage.NeedAuthMessage
            "SUCCESS" -> return CollectContactsOutMessage.SuccessMessage
            else -> return CollectContactsOutMessage.UnknownMessage
        }
    }
}
