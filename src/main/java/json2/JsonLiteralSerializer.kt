/*
 * Writes a JsonLiteral with the encoder that best fits its text and reads one back from the JSON
 * decoder. Quoted literals stay strings, and literals with an inline type go through that inline
 * encoder. Any other literal is tried as a number, then as a boolean, and falls back to a string.
 */
package json2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.internal.JsonDecodingException

internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        encoder.verifyJsonEncoder()
        when {
            // A quoted literal is written as a string even if its text looks numeric, so "42"
            // stays a string.
            value.isString -> encoder.encodeString(value.content) // String is prioritized
            value.coerceToInlineType != null -> encoder.encodeInline(value.coerceToInlineType).encodeString(value.content)
            else -> {
                // Long comes first, so "123" is written as a long rather than a double.
                value.content.toLongOrNull()?.let {
                    encoder.encodeLong(it)
                    return
                }

                // "18446744073709551615" does not fit a Long but parses as ULong, and is written
                // as its bit pattern (-1) through the ULong inline encoder.
                value.content.toULongOrNull()?.let {
                    encoder.encodeInline(ULong.serializer().descriptor).encodeLong(it.toLong())
                    return
                }

                // Catches text the integer parsers reject, such as "1.5" or "1e3" (written as
                // 1000.0).
                value.content.toDoubleOrNull()?.let {
                    encoder.encodeDouble(it)
                    return
                }

                // The strict parse accepts only exactly "true" or "false".
                value.content.toBooleanStrictOrNull()?.let {
                    encoder.encodeBoolean(it)
                    return
                }

                encoder.encodeString(value.content)
            }
        }
    }

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val jsonElement = decoder.asJsonDecoder().decodeJsonElement()
        // Any decoded element that is not a JsonLiteral, such as an object or array, throws
        // instead of being returned.
        if (jsonElement !is JsonLiteral) throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonLiteral, had ${jsonElement::class}", jsonElement.toString())
        return jsonElement
    }
}
