/*
 * Converts Partitions to and from a JSON array of strings, each of which becomes one
 * PassportPartition. Reading works only through a JSON decoder, while writing uses generic
 * collection encoding under the list descriptor.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.PassportPartition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object PartitionsSerializer : KSerializer<Partitions> {
    override val descriptor: SerialDescriptor = listSerialDescriptor(
        PrimitiveSerialDescriptor("partition", PrimitiveKind.STRING)
    )

    override fun deserialize(decoder: Decoder): Partitions {
        // Any non-JSON decoder fails this require with IllegalArgumentException. Each element's
        // primitive content is taken as text, so ["a", 1] gives the partitions "a" and "1", and an
        // object or array element throws.
        require(decoder is JsonDecoder)
        return Partitions(
            decoder.decodeJsonElement().jsonArray.map { jsonElement ->
                jsonElement.jsonPrimitive.content
            }.map { PassportPartition(it) }
        )
    }

    override fun serialize(encoder: Encoder, value: Partitions) {
        // The element count is declared up front, and each partition is written at its own index
        // as its raw string value.
        encoder.encodeCollection(descriptor, value.count()) {
            value.forEachIndexed { index, passportPartition ->
                encodeStringElement(descriptor, index, passportPartition.value)
            }
        }
    }
}
