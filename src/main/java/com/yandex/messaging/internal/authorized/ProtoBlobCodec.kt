/*
 * Converts values of one fixed class to and from byte blobs through the proto-JSON mapper's
 * adapter for that class.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.protojson.ProtoJsonMapper
import serialization.Serializer
import java.io.IOException

class ProtoBlobCodec(
    private val mProto: ProtoJsonMapper,
    private val mClass: Class<*>
) : Serializer {
    override fun serialize(x: Any?): ByteArray {
        return this.mProto.adapter(this.mClass).encode(x)
    }

    override fun deserialize(blob: ByteArray): Any? =
        try {
            this.mProto.adapter(this.mClass).decode(blob)
        } catch (e: IOException) {
            // A decode IOException surfaces as an unchecked RuntimeException that does not carry
            // the cause.
            throw RuntimeException()
        }
}
