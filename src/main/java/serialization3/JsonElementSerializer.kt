package serialization3

import app.directive.DirectiveContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull

/**
 * Reads any JSON value of an event as directive content, keeping the value's JSON text; writes the
 * content back as the JSON value it holds.
 */
internal object JsonElementSerializer : KSerializer<DirectiveContent> {

    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): DirectiveContent {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return DirectiveContent.create(text = element.toString())
    }

    override fun serialize(encoder: Encoder, value: DirectiveContent) {
        val text = value.text
        val element = if (text == null) JsonNull else Json.parseToJsonElement(text)
        (encoder as JsonEncoder).encodeJsonElement(element)
    }
}
