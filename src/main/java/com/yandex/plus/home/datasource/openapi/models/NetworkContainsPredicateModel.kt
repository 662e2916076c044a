/*
 * Describes a predicate made of a type tag, an argument name and a primitive argument, and
 * converts it to and from any kotlinx.serialization format. The nested Serializer is the entry
 * point. serialize opens a structure and hands off to write$Self. deserialize reads the three
 * elements by index, records each one in a bit mask, and builds the model only when all three are
 * present. The descriptor fixes the element names and indices that both directions rely on.
 * equals, hashCode and toString work by value over the same three fields.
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

@Serializable(with = NetworkContainsPredicateModel.Serializer::class)
class NetworkContainsPredicateModel(
    override val type: String,
    val argName: String,
    @Serializable(with = NetworkArgumentModelSerializers::class)
    val primitiveArg: SerializableRoot,
) : NetworkModel {

    /**
     * One shared serializer object; the companion's serializer() returns this same instance, so
     * annotation lookup and explicit calls use one descriptor.
     */
    object Serializer : GeneratedSerializer<NetworkContainsPredicateModel> {
        override fun serialize(encoder: Encoder, value: NetworkContainsPredicateModel): Unit {
            val compositeOutput = encoder.beginStructure(descriptor)
            `write$Self`(value, compositeOutput, descriptor)
            compositeOutput.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): NetworkContainsPredicateModel {
            var local1: String? = null
            var local2: String? = null
            var local3: SerializableRoot? = null
            // one bit per element that was read
            var seen = 0

            val compositeInput = decoder.beginStructure(descriptor)
            // When the format promises the elements in declaration order with none missing, all
            // three are read by fixed index and the mask is set straight to 7 (bits 0, 1 and 2).
            if (compositeInput.decodeSequentially()) {
                local1 = compositeInput.decodeStringElement(descriptor, 0)
                local2 = compositeInput.decodeStringElement(descriptor, 1)
                local3 = compositeInput.decodeSerializableElement(descriptor, 2, NetworkArgumentModelSerializers, null)
                seen = 7

            } else {
                var readAll = true

                while (readAll) {
                    // Keyed formats may report elements in any order; -1 means the structure has
                    // ended.
                    val index = compositeInput.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> readAll = false

                        0 -> {
                            local1 = compositeInput.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }

                        1 -> {
                            local2 = compositeInput.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }

                        2 -> {
                            // The value already read for this index is passed back as the previous
                            // value, so the decoder sees it if the same key appears again.
                            local3 = compositeInput.decodeSerializableElement(descriptor, 2, NetworkArgumentModelSerializers, local3)
                            seen = seen or 4
                        }

                        else -> {
                            // Any index outside 0 to 2 that is not the end marker aborts decoding.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            compositeInput.endStructure(descriptor)
            // All three elements are required. With argName absent, seen is 1 or 4 = 5, and 5 and
            // 7 = 5, which is not 7, so a missing-field exception for the absent element is
            // thrown.
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, descriptor)
            }
            // The mask check has already made sure each local was assigned; checkNotNull only
            // narrows the nullable locals to the constructor's non-null types.
            return NetworkContainsPredicateModel(checkNotNull(local1), checkNotNull(local2), checkNotNull(local3))
        }

        /**
         * The order must match the descriptor indices: two strings, then the argument serializer
         * used for primitiveArg.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), NetworkArgumentModelSerializers)

        /**
         * Every element is marked non-optional, which matches the full mask of 7 that deserialize
         * requires.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.yandex.plus.home.datasource.openapi.models.NetworkContainsPredicateModel", this, 3).apply {
            addElement("type", false)
            addElement("argName", false)
            addElement("primitiveArg", false)
        }
    }

    companion object {
        fun serializer(): KSerializer<NetworkContainsPredicateModel> {
            return Serializer
        }

        @JvmStatic
        fun `write$Self`(self: NetworkContainsPredicateModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Writes the fields in index order 0, 1, 2 and never skips one, because no property
            // has a default value.
            output.encodeStringElement(serialDesc, 0, self.type)
            output.encodeStringElement(serialDesc, 1, self.argName)
            output.encodeSerializableElement(serialDesc, 2, NetworkArgumentModelSerializers, self.primitiveArg)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkContainsPredicateModel) return false
        if (type != other.type) return false
        if (argName != other.argName) return false
        if (primitiveArg != other.primitiveArg) return false
        return true
    }

    /**
     * Combines the same fields that equals compares, using a multiplier of 31, so equal models
     * produce equal hashes.
     */
    override fun hashCode(): Int = run {
        var result = type.hashCode()
        result = 31 * result + argName.hashCode()
        result = 31 * result + primitiveArg.hashCode()
        result
    }

    override fun toString(): String = buildString {
        append("NetworkContainsPredicateModel")
        append("(type=").append(type)
        append(", argName=").append(argName)
        append(", primitiveArg=").append(primitiveArg)
        append(")")
    }
}
