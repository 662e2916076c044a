/*
 * Holds a set-membership condition pairing an argument name with an InSetValue, plus its
 * hand-written kotlinx.serialization code. Serialization flows through the serializer object into
 * the companion's write, which emits argName then value with a sealed serializer stored in a
 * companion array. Deserialization fills the fields in order or by element index, records each
 * with a bit, and the serialization constructor throws unless both bits are set.
 */
@file:OptIn(InternalSerializationApi::class)

package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import com.yandex.plus.home.plaque.repository.graphql.cache.dto.Condition.InSetValue
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
class InSetCondition : Condition {
    override val argName: String

    /**
     * Either InSetInts or InSetStringSet, the two subclasses the sealed serializer accepts.
     */
    val value: InSetValue

    constructor(
        argName: String, value: InSetValue
    ) {
        this.argName = argName
        this.value = value
    }

    /**
     * Identity short-circuits; otherwise equality needs the same class, argName and value,
     * matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InSetCondition) {
            return false
        }
        if (argName != other.argName) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For example, an argName hash of 1 and a value hash of 4 give 1 * 31 + 4 = 35, wrapping
        // on overflow.
        return argName.hashCode() * 31 + value.hashCode()
    }

    override fun toString(): String {
        return "InSet(argName=" + argName + ", value=" + value + ")"
    }

    /**
     * Constructor used by the serializer; [seen0] is a bitmask of the decoded fields.
     */
    constructor(
        seen0: Int,
        argName: String?,
        value: InSetValue?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // With seen0 = 0, nothing was decoded; 0 and 3 is 0, so the exception reports both fields
        // missing.
        if (3 != (seen0 and 3)) {
            throwMissingFieldException(
                seen0, 3, InSetConditionSerializer.descriptor
            )
        }

        this.argName = argName!!
        this.value = value!!
    }

    object InSetConditionSerializer : GeneratedSerializer<InSetCondition> {
        /**
         * Two non-optional elements, argName at index 0 and value at index 1, under the serial
         * name InSet.
         */
        override val descriptor = PluginGeneratedSerialDescriptor(
            "InSet", InSetConditionSerializer, 2
        ).apply {
            addElement("argName", false)
            addElement("value", false)
        }

        override fun deserialize(decoder: Decoder): InSetCondition {
            var seen = 0

            var argName: String?
            var value: InSetValue?

            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)

            // In sequential mode the format supplies both elements in order, so the mask is simply
            // set to 3.
            if (composite.decodeSequentially()) {
                argName = composite.decodeStringElement(descriptor, 0)
                value = composite.decodeSerializableElement(
                    descriptor,
                    1,
                    serializers[1] as DeserializationStrategy<*>,
                    null
                ) as InSetValue?
                seen = 3
            } else {
                var decoding = true
                var index = 0
                argName = null
                value = null
                while (decoding) {
                    // Unordered input is read index by index until -1; indices other than 0 and 1
                    // raise UnknownFieldException.
                    index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            argName = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }

                        1 -> {
                            // Passes the current value as the previous one; a repeated value key
                            // is decoded again and the last result kept.
                            value = composite.decodeSerializableElement(
                                descriptor,
                                1,
                                serializers[1] as DeserializationStrategy<*>,
                                value
                            ) as InSetValue?
                            seen = seen or 2
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            composite.endStructure(descriptor)

            // Validation of missing fields happens inside this constructor through the mask.
            return InSetCondition(seen, argName, value, null)
        }

        /**
         * Order follows the descriptor, with the sealed InSetValue serializer taken from slot 1.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer,
                serializers[1]!!
            )
        }

        override fun serialize(encoder: Encoder, value: InSetCondition) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)

            InSetCondition.write(value, composite, descriptor)

            composite.endStructure(descriptor)
        }
    }

    companion object {
        /**
         * Slot indices match descriptor element indices; slot 0 is never filled.
         */
        private val serializers = arrayOfNulls<KSerializer<*>>(2)

        init {
            // The polymorphic serializer is created once, when the companion initializes, and
            // handles only InSetInts and InSetStringSet.
            serializers[1] = SealedClassSerializer(
                "InSetValue",
                InSetValue::class,
                arrayOf(
                    InSetValue.InSetInts::class, InSetValue.InSetStringSet::class
                ),
                arrayOf(
                    InSetValue.InSetInts.InSetIntsSerializer,
                    InSetValue.InSetStringSet.InSetStringSetSerializer
                ),
                arrayOf<Annotation>()
            )
        }

        fun serializer(): KSerializer<InSetCondition> {
            return InSetConditionSerializer
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun write(self: InSetCondition, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Emits argName at index 0 and value at index 1; the cast turns the star-typed entry
            // into a strategy for InSetValue.
            output.encodeStringElement(serialDesc, 0, self.argName)
            output.encodeSerializableElement(
                serialDesc, 1, serializers[1] as SerializationStrategy<InSetValue>, self.value
            )
        }
    }
}
