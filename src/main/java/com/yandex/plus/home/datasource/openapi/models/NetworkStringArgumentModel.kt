/*
 * Pairs a type tag with a String argValue and maps it to and from kotlinx.serialization formats.
 * deserialize fills two nullable locals, tracks which ones were read in a two-bit mask, rejects
 * input that lacks either one, and only then unwraps them into the model. serialize opens a
 * structure and calls the companion write, which encodes type at index 0 and argValue at index 1.
 * Because every step uses these indices, reordering elements in one place requires the same change
 * everywhere.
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
public class NetworkStringArgumentModel(
    override val type: String,
    public val argValue: String,
) : SerializableRoot {
    public companion object {
        public fun serializer(): KSerializer<NetworkStringArgumentModel> = Serializer

        @JvmStatic
        public fun write(
            self: NetworkStringArgumentModel,
            output: CompositeEncoder,
            descriptor0: SerialDescriptor,
        ) {
            // Both elements are encoded as strings on each call, with no handling for default
            // values.
            output.encodeStringElement(descriptor0, 0, self.type)
            output.encodeStringElement(descriptor0, 1, self.argValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkStringArgumentModel) return false
        if (this.type != other.type) return false
        if (this.argValue != other.argValue) return false
        return true
    }

    override fun toString(): String {
        return "NetworkStringArgumentModel(type=$type, argValue=$argValue)"
    }

    override fun hashCode(): Int {
        var result = 0
        // Combines type and argValue as 31 * type.hashCode() + argValue.hashCode(). For "a" and
        // "b" that is 97 * 31 + 98 = 3105.
        result = result * 31 + type.hashCode()
        result = result * 31 + argValue.hashCode()
        return result
    }

    public object Serializer : GeneratedSerializer<NetworkStringArgumentModel> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            serialName =
                "com.yandex.plus.home.datasource.openapi.models.NetworkStringArgumentModel",
            generatedSerializer = Serializer,
            elementsCount = 2,
        ).apply {
            // Marked as not optional, so each must be present for deserialize to succeed.
            addElement("type", false)
            addElement("argValue", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer(),
        )

        override fun deserialize(decoder: Decoder): NetworkStringArgumentModel = decoder.beginStructure(descriptor).let { d ->
            var flag = 0
            // Both locals start null, and bits 0x1 and 0x2 of flag record which ones were
            // assigned.
            var local0: String? = null
            var local1: String? = null
            // Sequential decoding reads index 0 and then index 1 directly, since the format
            // promises that order.
            if (d.decodeSequentially()) {
                local0 = d.decodeStringElement(descriptor, 0)
                flag = flag or 0x1
                local1 = d.decodeStringElement(descriptor, 1)
                flag = flag or 0x2
            } else {
                // Otherwise indices come in any order until DECODE_DONE. A duplicate key keeps the
                // later string, and an unknown index throws UnknownFieldException.
                loop@ while (true) {
                    when (val index = d.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            local0 = d.decodeStringElement(descriptor, 0)
                            flag = flag or 0x1
                        }
                        1 -> {
                            local1 = d.decodeStringElement(descriptor, 1)
                            flag = flag or 0x2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // With only argValue present, flag is 0x2, so the check after closing the structure
            // raises throwMissingFieldException.
            d.endStructure(descriptor)
            // both fields are required
            if ((flag and 0x3) != 0x3) throwMissingFieldException(flag, 0x3, descriptor)
            // The mask check has already confirmed that both locals were assigned non-null
            // strings, so the !! unwraps here do not throw.
            NetworkStringArgumentModel(
                type = local0!!,
                argValue = local1!!,
            )
        }

        /**
         * Output order comes from write, wrapped in one beginStructure/endStructure pair.
         */
        override fun serialize(encoder: Encoder, value: NetworkStringArgumentModel) {
            encoder.beginStructure(descriptor).also { output ->
                NetworkStringArgumentModel.write(self = value, output = output, descriptor0 = descriptor)
            }.endStructure(descriptor)
        }
    }
}
