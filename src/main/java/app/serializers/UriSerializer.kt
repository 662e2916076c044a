/*
 * Carries java.net.URI values as JSON strings, writing toString on output and rebuilding with the
 * URI constructor on input.
 */
package app.serializers

import java.net.URI
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object UriSerializer : KSerializer<URI> {
    override val descriptor = PrimitiveSerialDescriptor("openapi.generator.URI", PrimitiveKind.STRING)

    /**
     * Needs a JSON decoder for the cast, and text that is not a valid URI makes the constructor
     * throw URISyntaxException.
     */
    override fun deserialize(decoder: Decoder): URI =
        (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content.let(::URI)

    override fun serialize(encoder: Encoder, value: URI) {
        value.toString().let(encoder::encodeString)
    }
}
