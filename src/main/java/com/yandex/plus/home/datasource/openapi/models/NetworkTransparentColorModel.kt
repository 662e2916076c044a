/*
 * Models a transparent color that carries only its type string, with a serializer that reads and
 * writes that single element. Serializer.serialize writes the element through write$Self.
 * deserialize reads it either sequentially or by index, marks it in a one-bit mask, and fails when
 * it is absent. equals, hashCode and toString depend on type alone, so two instances with the same
 * type are interchangeable.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NetworkTransparentColorModel.Serializer::class)
class NetworkTransparentColorModel(
    val type: String,
) : NetworkPolymorphicModel {

    object Serializer : GeneratedSerializer<NetworkTransparentColorModel> {
        override fun serialize(encoder: Encoder, value: NetworkTransparentColorModel): Unit {
            val compositeOutput = encoder.beginStructure(descriptor)
            `write$Self`(value, compositeOutput, descriptor)
            compositeOutput.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): NetworkTransparentColorModel {
            var local1: String? = null
            // one bit per element that was read
            var seen = 0

            val compositeInput = decoder.beginStructure(descriptor)
            // Sequential formats guarantee the sole element, so it is read at index 0 and the mask
            // is set straight to 1.
            if (compositeInput.decodeSequentially()) {
                local1 = compositeInput.decodeStringElement(descriptor, 0)
                seen = 1

            } else {
                var readAll = true

                while (readAll) {
                    val index = compositeInput.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> readAll = false

                        0 -> {
                            local1 = compositeInput.decodeStringElement(descriptor, 0)
                            // Assigning 1 instead of or-ing gives the same result here, because
                            // bit 0 is the only bit.
                            seen = 1
                        }

                        else -> {
                            // Any other index except the -1 end marker throws, because the
                            // descriptor has just one element.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            compositeInput.endStructure(descriptor)
            // An empty structure leaves seen at 0; 0 and 1 = 0, not 1, so the missing-field
            // exception for type is thrown.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            return NetworkTransparentColorModel(checkNotNull(local1))
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.yandex.plus.home.datasource.openapi.models.NetworkTransparentColorModel", this, 1).apply {
            // type is required, which is why deserialize insists on bit 0.
            addElement("type", false)
        }
    }

    companion object {
        fun serializer(): KSerializer<NetworkTransparentColorModel> {
            return Serializer
        }

        @JvmStatic
        fun `write$Self`(self: NetworkTransparentColorModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.type)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkTransparentColorModel) return false
        if (type != other.type) return false
        return true
    }

    /**
     * With one field the hash is simply type's own hash; for example, two models with the same
     * type string hash alike and compare equal.
     */
    override fun hashCode(): Int = run {
        var result = type.hashCode()
        result
    }

    override fun toString(): String = buildString {
        append("NetworkTransparentColorModel")
        append("(type=").append(type)
        append(")")
    }
}
