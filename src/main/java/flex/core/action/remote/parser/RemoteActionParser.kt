/*
 * Decodes a JSON object into a Feedback built from its optional "shared" and "action" members.
 * Both members are decoded through the caller's Json, so its serializers module resolves the
 * nested types. An absent "shared" falls back to DocumentSettings.empty(), and an absent "action"
 * becomes null. The descriptor is the JsonObject one, matching the raw element this parser reads.
 */
package flex.core.action.remote.parser

import action.Action
import app.feedback.Feedback
import app.serialization4.AbstractActionParser
import document.DocumentSettings
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

class RemoteActionParser : AbstractActionParser() {
    override fun decodeFrom(json: Json, element: JsonElement): Feedback {
        // jsonObject throws IllegalArgumentException when the element is not a JSON object.
        val obj = element.jsonObject

        val shared = parseShared(json, obj)
        val action = parseAction(json, obj)
        return Feedback(action, shared)
    }

    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    private fun parseAction(json: Json, obj: JsonObject): Action? {
        // A present but non-object "action" value also throws here rather than yielding null.
        val action = obj["action"]?.jsonObject
        if (action != null) {
            // Uses the serializers module of the given Json, so polymorphic or contextual Action
            // types resolve the same way as elsewhere.
            return json.decodeFromJsonElement(json.serializersModule.serializer<Action?>(), action)
        }
        return null
    }

    private fun parseShared(json: Json, obj: JsonObject): DocumentSettings {
        val shared = obj["shared"]?.jsonObject
        if (shared != null) {
            return json.decodeFromJsonElement(json.serializersModule.serializer<DocumentSettings>(), shared)
        }
        return DocumentSettings.empty()
    }

    companion object
}
