/*
 * Carries BigDecimal values as JSON strings: serialize writes the plain digits and deserialize
 * parses the primitive's text, whether quoted or bare.
 */
package app.serializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor = PrimitiveSerialDescriptor("openapi.generator.BigDecimal", PrimitiveKind.STRING)

    /**
     * Works only with a JSON decoder, since any other format fails the cast with an exception.
     */
    override fun deserialize(decoder: Decoder): BigDecimal =
        (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content.let(::BigDecimal)

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toPlainString turns 1E+3 into "1000", so scientific notation never reaches the output.
        value.toPlainString().let(encoder::encodeString)
    }
}
