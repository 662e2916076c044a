/*
 * Encodes a java.util.UUID as a single primitive string in its standard textual form and parses it
 * back the same way.
 */
package com.yandex.passport.data.serialization

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object UuidSerializer : KSerializer<UUID> {
    public override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.yandex.passport.uuid", PrimitiveKind.STRING)

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string, so bad input makes
     * decoding fail.
     */
    public override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())

    public override fun serialize(encoder: Encoder, value: UUID): Unit =
        encoder.encodeString(value.toString())
}
