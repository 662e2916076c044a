/*
 * Carries a type tag together with a Boolean argValue and converts it to and from any
 * kotlinx.serialization format. Serializer.deserialize reads both elements into locals, records
 * each one it reads as a bit in a mask, and builds the model only when both bits are set.
 * serialize opens a structure and lets the companion write emit element 0 and then element 1. The
 * descriptor, childSerializers, write and deserialize all address fields by index, so their order
 * must stay the same.
 */
@file:OptIn(InternalSerializationApi::class)

package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
public class NetworkBoolArgumentModel(
    override val type: String,
    public val argValue: Boolean,
) : SerializableRoot {
    public companion object {
        public fun serializer(): KSerializer<NetworkBoolArgumentModel> = Serializer

        /**
         * Both elements are written on every call, with no check for default values, using the
         * indices 0 and 1 from the descriptor.
         */
        @JvmStatic
        public fun write(
            self: NetworkBoolArgumentModel,
            output: CompositeEncoder,
            descriptor0: SerialDescriptor,
        ) {
            output.encodeStringElement(descriptor0, 0, self.type)
            output.encodeBooleanElement(descriptor0, 1, self.argValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkBoolArgumentModel) return false
        if (this.type != other.type) return false
        if (this.argValue != other.argValue) return false
        return true
    }

    override fun toString(): String {
        return "NetworkBoolArgumentModel(type=$type, argValue=$argValue)"
    }

    override fun hashCode(): Int {
        var result = 0
        // Starts at 0 and yields 31 * type.hashCode() + argValue.hashCode(). For type "a" and true
        // that is 97 * 31 + 1231 = 4238.
        result = result * 31 + type.hashCode()
        result = result * 31 + argValue.hashCode()
        return result
    }

    public object Serializer : GeneratedSerializer<NetworkBoolArgumentModel> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            serialName =
                "com.yandex.plus.home.datasource.openapi.models.NetworkBoolArgumentModel",
            generatedSerializer = Serializer,
            elementsCount = 2,
        ).apply {
            // The false argument marks each element as not optional, which matches the mask check
            // in deserialize.
            addElement("type", false)
            addElement("argValue", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            Boolean.serializer(),
        )

        override fun deserialize(decoder: Decoder): NetworkBoolArgumentModel = decoder.beginStructure(descriptor).let { d ->
            var flag = 0
            // Bit 0x1 means type was read and bit 0x2 means argValue was read. The initial false
            // in local1 never reaches a result, because a missing argValue fails the mask check.
            var local0: String? = null
            var local1 = false
            if (d.decodeSequentially()) {
                local0 = d.decodeStringElement(descriptor, 0)
                flag = flag or 0x1
                local1 = d.decodeBooleanElement(descriptor, 1)
                flag = flag or 0x2
            } else {
                // Without sequential mode, elements arrive in any order until DECODE_DONE. A
                // repeated key overwrites the earlier value and keeps its bit set, and an index
                // outside 0..1 throws UnknownFieldException.
                loop@ while (true) {
                    when (val index = d.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            local0 = d.decodeStringElement(descriptor, 0)
                            flag = flag or 0x1
                        }
                        1 -> {
                            local1 = d.decodeBooleanElement(descriptor, 1)
                            flag = flag or 0x2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // For input that holds only type, flag is 0x1, and 0x1 and 0x3 is not 0x3. So
            // throwMissingFieldException is raised after the structure has been closed.
            d.endStructure(descriptor)
            // both fields are required
            if ((flag and 0x3) != 0x3) throwMissingFieldException(flag, 0x3, descriptor)
            NetworkBoolArgumentModel(
                type = local0!!,
                argValue = local1!!,
            )
        }

        /**
         * write is the one place that sets element order on output, and it runs between
         * beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: NetworkBoolArgumentModel) {
            encoder.beginStructure(descriptor).also { output ->
                NetworkBoolArgumentModel.write(self = value, output = output, descriptor0 = descriptor)
            }.endStructure(descriptor)
        }
    }
}
