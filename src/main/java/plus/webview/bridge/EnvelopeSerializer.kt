package plus.webview.bridge

import app.support.mapOfNotNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonObject

internal class EnvelopeSerializer<T : Any>(
    serializer: KSerializer<T>,
    private val messageDiscriminator: String
) : JsonTransformingSerializer<T>(serializer) {

    // Moves the payload fields to the top level and renames "type" to the discriminator
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val map = element.jsonObject
        return mapOfNotNull(
            "trackId" to map["trackId"],
            messageDiscriminator to map["type"]
        ).let { it + (map["payload"] as? JsonObject ?: emptyMap()) }.let(::JsonObject)
    }

    // Puts the remaining fields back into "payload" and the discriminator back into "type"
    override fun transformSerialize(element: JsonElement): JsonElement {
        val map = element.jsonObject.toMutableMap()
        // An empty payload is omitted instead of written as {}.
        return mapOfNotNull(
            "type" to map.remove(messageDiscriminator),
            "trackId" to map.remove("trackId"),
            "payload" to map.takeIf { it.isNotEmpty() }?.let { JsonObject(it) }
        ).let(::JsonObject)
    }

}
