/*
 * Models a predicate as a type tag plus a Boolean argValue, implements NetworkModel, and
 * serializes through kotlinx.serialization. Decoding collects the two elements in either order, or
 * in declaration order when the decoder allows it, then requires both before it constructs the
 * object. Encoding delegates to the companion write, which fixes the output order as type then
 * argValue. Equality, hashing and toString use exactly these two fields.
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
public class NetworkBooleanPredicateModel(
    override val type: String,
    public val argValue: Boolean,
) : NetworkModel {
    public companion object {
        public fun serializer(): KSerializer<NetworkBooleanPredicateModel> = Serializer

        @JvmStatic
        public fun write(
            self: NetworkBooleanPredicateModel,
            output: CompositeEncoder,
            descriptor0: SerialDescriptor,
        ) {
            output.encodeStringElement(descriptor0, 0, self.type)
            output.encodeBooleanElement(descriptor0, 1, self.argValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is check on this final class means only another NetworkBooleanPredicateModel with the
        // same type and argValue compares equal.
        if (other !is NetworkBooleanPredicateModel) return false
        if (this.type != other.type) return false
        if (this.argValue != other.argValue) return false
        return true
    }

    override fun toString(): String {
        return "NetworkBooleanPredicateModel(type=$type, argValue=$argValue)"
    }

    override fun hashCode(): Int {
        var result = 0
        // Two steps of the 31 multiplier: type "a" with false gives 97 * 31 + 1237 = 4244.
        result = result * 31 + type.hashCode()
        result = result * 31 + argValue.hashCode()
        return result
    }

    public object Serializer : GeneratedSerializer<NetworkBooleanPredicateModel> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            serialName =
                "com.yandex.plus.home.datasource.openapi.models.NetworkBooleanPredicateModel",
            generatedSerializer = Serializer,
            elementsCount = 2,
        ).apply {
            // The order of these calls fixes index 0 for type and index 1 for argValue, and
            // childSerializers and write rely on the same indices.
            addElement("type", false)
            addElement("argValue", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            Boolean.serializer(),
        )

        override fun deserialize(decoder: Decoder): NetworkBooleanPredicateModel = decoder.beginStructure(descriptor).let { d ->
            var flag = 0
            // The mask flag gains 0x1 for type and 0x2 for argValue. The false starting value of
            // local1 only survives into a result if bit 0x2 was also set by a decode.
            var local0: String? = null
            var local1 = false
            // In sequential mode the decoder guarantees both elements in index order, so no index
            // lookup is needed.
            if (d.decodeSequentially()) {
                local0 = d.decodeStringElement(descriptor, 0)
                flag = flag or 0x1
                local1 = d.decodeBooleanElement(descriptor, 1)
                flag = flag or 0x2
            } else {
                // Reads until DECODE_DONE, dispatching on the reported index. An index other than
                // 0 or 1 throws UnknownFieldException instead of being skipped.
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
            // Example: input with argValue but no type leaves flag at 0x2, and 0x2 and 0x3 is not
            // 0x3, so decoding fails with the missing-field error.
            d.endStructure(descriptor)
            // both fields are required
            if ((flag and 0x3) != 0x3) throwMissingFieldException(flag, 0x3, descriptor)
            NetworkBooleanPredicateModel(
                type = local0!!,
                argValue = local1!!,
            )
        }

        /**
         * Brackets write with beginStructure and endStructure so the encoder sees one complete
         * object.
         */
        override fun serialize(encoder: Encoder, value: NetworkBooleanPredicateModel) {
            encoder.beginStructure(descriptor).also { output ->
                NetworkBooleanPredicateModel.write(self = value, output = output, descriptor0 = descriptor)
            }.endStructure(descriptor)
        }
    }
}
