/*
 * Helpers for mini-app messages: reading an optional error object, and converting org.json objects
 * to kotlinx.serialization's JSON tree.
 */
package app.miniapp.messages

import app.imageloader.getJsonObjectOrNull
import com.yandex.messaging.miniapps.js.messages.MiniAppMessageError
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

object MiniAppMessages {
    fun readError(obj: JSONObject, key: String): MiniAppMessageError? {
        return readErrorField(obj, key)
    }

    /**
     * Yields null whenever getJsonObjectOrNull does; otherwise it wraps the object.
     */
    private fun readErrorField(obj: JSONObject, key: String): MiniAppMessageError? =
        obj.getJsonObjectOrNull(key)?.let { MiniAppMessageError(it) }

    // Converts an org.json object into a kotlinx.serialization JsonObject.
    fun JSONObject.decodeJsonModel(): JsonObject {
        // Goes through the string form; decodeFromString throws SerializationException if the text
        // is not a JSON object.
        val json = Json
        return json.decodeFromString<JsonObject>(toString())
    }
}
