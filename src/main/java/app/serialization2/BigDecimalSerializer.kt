/*
 * Writes BigDecimal as a string in plain notation and reads it back. When reading JSON it accepts
 * the value both as a quoted string and as a bare number.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive
import java.math.BigDecimal

class BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor =
        PrimitiveSerialDescriptor("java.math.BigDecimal", PrimitiveKind.STRING)

    /**
     * toPlainString avoids exponent notation, so a value of 1E+3 is written as "1000".
     */
    override fun serialize(encoder: Encoder, value: BigDecimal) = encoder.encodeString(value.toPlainString())

    /**
     * Reads the raw JSON primitive content when decoding JSON, otherwise a plain string.
     */
    override fun deserialize(decoder: Decoder): BigDecimal {
        // The content of a JSON primitive is read whether the value is quoted or not, so "12.50"
        // and 12.50 both give 12.50; jsonPrimitive throws if the element is an object or an array.
        val v = when (val primitive = (decoder as? JsonDecoder)?.decodeJsonElement()?.let { it.jsonPrimitive }) {
            null -> decoder.decodeString()
            else -> primitive.content
        }
        // BigDecimal(String) throws NumberFormatException on text that is not a number, such as a
        // JSON null, whose content is "null".
        return BigDecimal(v)
    }
}
