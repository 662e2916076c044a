/*
 * Turns any JSON into plain Kotlin maps, lists and strings and back. Both directions cast to the
 * JSON decoder or encoder, so the serializer works only with the JSON format. The two directions
 * are not symmetric. Decoding turns every primitive into its text, so numbers, booleans and null
 * all come back as strings. Encoding keeps numbers and booleans as JSON numbers and booleans.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object JsonAnySerializer : KSerializer<Any> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("kotlin.Any")

    override fun deserialize(decoder: Decoder): Any {
        // The cast throws ClassCastException when the decoder is not a JSON decoder.
        val logIdJsonEl = (decoder as JsonDecoder).decodeJsonElement()
        return unwrapJson(logIdJsonEl)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val logIdJsonEl: JsonElement = wrapJson(value)
        (encoder as JsonEncoder).encodeJsonElement(logIdJsonEl)
    }

    /**
     * Objects become Map<String, Any> and arrays become ArrayList, both recursively; primitives
     * become their text, so true gives "true" and null gives "null".
     */
    private fun unwrapJson(e: JsonElement): Any = when (e) {
        is JsonObject -> e.mapValues { (_, value) ->
            unwrapJson(value)
        }
        is JsonArray -> e.mapTo(ArrayList(e.size)) { item ->
            unwrapJson(item)
        }
        is JsonPrimitive -> e.content
    }

    /**
     * Map keys are turned into strings with toString. Any value that is not a map, list, number or
     * boolean, including null, is written as its toString text, so null becomes the string "null".
     */
    private fun wrapJson(value: Any?): JsonElement {
        return when (value) {
            is Map<*, *> -> JsonObject(
                value.entries.associate { (key, item) ->
                    key.toString() to wrapJson(item)
                },
            )
            is List<*> -> JsonArray(
                value.map { item ->
                    wrapJson(item)
                },
            )
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}
