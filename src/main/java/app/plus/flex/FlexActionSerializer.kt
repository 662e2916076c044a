/*
 * Converts a FlexAction to and from its plus action plus a payload object, with the Action
 * serializer supplied lazily by a factory. Decoding reads both parts from the same decoder. For
 * JSON, encoding merges the two encoded objects into one; other formats get them written one after
 * the other. The descriptor is borrowed from the Action serializer, so it does not describe the
 * payload.
 */
package app.plus.flex

import dispatch.Action
import json.util.mapToJsonObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class FlexActionSerializer(
    plusActionSerializerFactory: () -> KSerializer<Action>
) : KSerializer<FlexAction> {

    /**
     * The factory runs only once, on first use.
     */
    private val plusActionSerializer: KSerializer<Action> by lazy(plusActionSerializerFactory)
    private val payloadSerializer: KSerializer<PayloadDto> by lazy { PayloadDto.serializer() }

    override val descriptor: SerialDescriptor
        get() = plusActionSerializer.descriptor

    // The plus action and its payload are both read from the same decoder.
    override fun deserialize(decoder: Decoder): FlexAction =
        FlexAction(
            plusAction = plusActionSerializer.deserialize(decoder),
            payload = payloadSerializer.deserialize(decoder).data
        )

    override fun serialize(encoder: Encoder, value: FlexAction) {
        // A null payload still produces a PayloadDto, holding null data.
        val payload = PayloadDto(value.payload?.mapToJsonObject())
        if (encoder is JsonEncoder) {
            // For JSON, both parts go into one object, the shape deserialize reads both from.
            val action = encoder.json.encodeToJsonElement(plusActionSerializer, value.plusAction).jsonObject
            val data = encoder.json.encodeToJsonElement(payloadSerializer, payload).jsonObject
            // If both objects share a key, the payload's entry wins because it is on the right of
            // the plus.
            encoder.encodeJsonElement(JsonObject(action + data))
            return
        }
        plusActionSerializer.serialize(encoder, value.plusAction)
        payloadSerializer.serialize(encoder, payload)
    }

    @Serializable
    private data class PayloadDto(val data: JsonObject?)
}
