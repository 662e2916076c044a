/*
 * Carries a Uid through kotlinx.serialization as one JSON string in the form UidSerializer writes,
 * so JSON and stored text share a format.
 */
package com.yandex.passport.internal.serialization

import com.yandex.passport.common.core.Uid
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A Uid in JSON: the string that [UidSerializer] writes. */
object UidSerializers : KSerializer<Uid> {
    /**
     * A primitive string kind, so a Uid is encoded as a plain string value rather than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.yandex.passport.Uid", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uid) {
        encoder.encodeString(UidSerializer.serialize(value))
    }

    override fun deserialize(decoder: Decoder): Uid {
        val text = decoder.decodeString()
        // Text that UidSerializer rejects, such as "1:0", throws SerializationException.
        return UidSerializer.deserialize(text) ?: throw SerializationException("not a uid: $text")
    }
}
