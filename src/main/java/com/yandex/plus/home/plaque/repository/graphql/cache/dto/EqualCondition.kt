/*
 * Holds a condition that ties an argument name to one ComparisonValue, with its
 * kotlinx.serialization support written out by hand. Encoding goes from the serializer object's
 * serialize into the companion's write, which emits argName as element 0 and value as element 1
 * through a sealed serializer built once in the companion. Decoding reads the same two indices,
 * sets one bit for each field it sees and passes that mask to the serialization constructor, which
 * rejects input that lacks either field.
 */
@file:OptIn(InternalSerializationApi::class)

package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import com.yandex.plus.home.plaque.repository.graphql.cache.dto.Condition.ComparisonValue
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
class EqualCondition : Condition {
    override val argName: String

    /**
     * Encoded through the sealed serializer in serializers[1], so only DoubleValue, IntValue and
     * StringValue instances can be written or read.
     */
    val value: ComparisonValue

    constructor(
        argName: String, value: ComparisonValue
    ) {
        this.argName = argName
        this.value = value
    }

    /**
     * Two instances are equal only when both are EqualCondition and both argName and value match,
     * which keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EqualCondition) {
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
        // Integer arithmetic wraps on overflow; for example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        return argName.hashCode() * 31 + value.hashCode()
    }

    override fun toString(): String {
        return "Equal(argName=" + argName + ", value=" + value + ")"
    }

    /**
     * Constructor used by the serializer; [seen0] is a bitmask of the decoded fields.
     */
    constructor(
        seen0: Int,
        argName: String?,
        value: ComparisonValue?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // Bit 0 marks argName and bit 1 marks value; with seen0 = 1 only argName was read, 1 and 3
        // gives 1, and the call throws, naming the missing field from the descriptor.
        if (3 != (seen0 and 3)) {
            throwMissingFieldException(
                seen0, 3, EqualConditionSerializer.descriptor
            )
        }

        this.argName = argName!!
        this.value = value!!
    }

    object EqualConditionSerializer : GeneratedSerializer<EqualCondition> {
        /**
         * Both elements are added as required (false means not optional), and their order fixes
         * the indices 0 and 1 that deserialize, childSerializers and write rely on.
         */
        override val descriptor = PluginGeneratedSerialDescriptor(
            "Equal", EqualConditionSerializer, 2
        ).apply {
            addElement("argName", false)
            addElement("value", false)
        }

        override fun deserialize(decoder: Decoder): EqualCondition {
            var seen = 0

            var argName: String?
            var value: ComparisonValue?

            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)

            // When the format reports sequential decoding, both elements arrive in order, so they
            // are read directly and the mask is set to 3 without a loop.
            if (composite.decodeSequentially()) {
                argName = composite.decodeStringElement(descriptor, 0)
                value = composite.decodeSerializableElement(
                    descriptor,
                    1,
                    serializers[1] as DeserializationStrategy<*>,
                    null
                ) as ComparisonValue?
                seen = 3
            } else {
                var decoding = true
                var index = 0
                argName = null
                value = null
                // Keeps reading element indices until decodeElementIndex returns -1, which ends
                // the structure; fields may arrive in any order.
                while (decoding) {
                    index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            argName = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }

                        1 -> {
                            // The value read so far is passed as the previous value, and a
                            // repeated key overwrites it with the later result.
                            value = composite.decodeSerializableElement(
                                descriptor,
                                1,
                                serializers[1] as DeserializationStrategy<*>,
                                value
                            ) as ComparisonValue?
                            seen = seen or 2
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            composite.endStructure(descriptor)

            return EqualCondition(seen, argName, value, null)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer,
                serializers[1]!!
            )
        }

        override fun serialize(encoder: Encoder, value: EqualCondition) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)

            EqualCondition.write(value, composite, descriptor)

            composite.endStructure(descriptor)
        }
    }

    companion object {
        /**
         * Indexed like the descriptor elements; slot 0 stays null because argName goes through the
         * string encode and decode calls directly.
         */
        private val serializers = arrayOfNulls<KSerializer<*>>(2)

        init {
            // Built once when the companion initializes; only these three subclasses can be
            // encoded or decoded through it.
            serializers[1] = SealedClassSerializer(
                "ComparisonValue",
                ComparisonValue::class,
                arrayOf(
                    ComparisonValue.DoubleValue::class,
                    ComparisonValue.IntValue::class,
                    ComparisonValue.StringValue::class
                ),
                arrayOf(
                    ComparisonValue.DoubleValue.DoubleValueSerializer,
                    ComparisonValue.IntValue.IntValueSerializer,
                    ComparisonValue.StringValue.StringValueSerializer
                ),
                arrayOf<Annotation>()
            )
        }

        fun serializer(): KSerializer<EqualCondition> {
            return EqualConditionSerializer
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun write(self: EqualCondition, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Writes argName before value, in descriptor order; the unchecked cast is needed
            // because the array holds KSerializer<*>.
            output.encodeStringElement(serialDesc, 0, self.argName)
            output.encodeSerializableElement(
                serialDesc, 1, serializers[1] as SerializationStrategy<ComparisonValue>, self.value
            )
        }
    }
}
