/*
 * Maps EmptyPayload to a primitive string. Writing always emits an empty string, and reading
 * consumes one string, discards it and returns a new EmptyPayload.
 */
package app.providers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] of [EmptyPayload]
 */
internal class EmptyPayloadSerializer : KSerializer<EmptyPayload> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EmptyPayload", PrimitiveKind.STRING)

    /**
     * The string is read only so the decoder moves past it; its content is never checked.
     */
    override fun deserialize(decoder: Decoder): EmptyPayload {
        // read the value, but ignore it
        decoder.decodeString()
        return EmptyPayload()
    }

    override fun serialize(encoder: Encoder, value: EmptyPayload) {
        encoder.encodeString("")
    }
}
