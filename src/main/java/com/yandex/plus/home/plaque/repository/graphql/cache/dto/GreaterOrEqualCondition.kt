/*
 * Holds a greater-or-equal condition made of an argument name and one ComparisonValue, with
 * hand-written kotlinx.serialization code. The serializer object opens a structure, lets the
 * companion's write emit argName then value, and closes it. On decoding it fills the two fields
 * either in fixed order or by element index, tracks which were seen in a two-bit mask, and the
 * four-argument constructor throws if the mask is not complete. The sealed serializer for value
 * lives in a companion array shared by deserialize, childSerializers and write.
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
class GreaterOrEqualCondition : Condition {
    override val argName: String

    /**
     * Limited by the sealed serializer to DoubleValue, IntValue or StringValue when serialized.
     */
    val value: ComparisonValue

    constructor(
        argName: String, value: ComparisonValue
    ) {
        this.argName = argName
        this.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GreaterOrEqualCondition) {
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
        // Mixes both fields as argName hash times 31 plus value hash; hashes 10 and 3 give 313.
        return argName.hashCode() * 31 + value.hashCode()
    }

    override fun toString(): String {
        // Uses the serial name GreaterOrEqual rather than the class name as its label.
        return "GreaterOrEqual(argName=" + argName + ", value=" + value + ")"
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
        // Both bits must be present: a mask of 2 means only value was decoded, so 2 and 3 gives 2,
        // not 3, and a missing-field exception is raised.
        if (3 != (seen0 and 3)) {
            throwMissingFieldException(
                seen0, 3, GreaterOrEqualConditionSerializer.descriptor
            )
        }

        // The non-null assertions throw if a caller passes null for a field whose bit is set.
        this.argName = argName!!
        this.value = value!!
    }

    object GreaterOrEqualConditionSerializer : GeneratedSerializer<GreaterOrEqualCondition> {
        /**
         * Declares two required elements under the serial name GreaterOrEqual; element order
         * defines indices 0 and 1.
         */
        override val descriptor = PluginGeneratedSerialDescriptor(
            "GreaterOrEqual", GreaterOrEqualConditionSerializer, 2
        ).apply {
            addElement("argName", false)
            addElement("value", false)
        }

        override fun deserialize(decoder: Decoder): GreaterOrEqualCondition {
            var seen = 0

            var argName: String?
            var value: ComparisonValue?

            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)

            // Sequential mode reads index 0 then index 1 with no index lookups and marks both
            // fields seen at once.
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
                // Any order of fields is accepted; the loop ends on -1 and any index other than 0
                // or 1 throws UnknownFieldException.
                while (decoding) {
                    index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            argName = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }

                        1 -> {
                            // A duplicate value key decodes again, and the later result replaces
                            // the earlier one.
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

            // Closes the structure opened by beginStructure before the object is built.
            composite.endStructure(descriptor)

            return GreaterOrEqualCondition(seen, argName, value, null)
        }

        /**
         * Must list serializers in the same order as the descriptor elements: string at 0, sealed
         * ComparisonValue at 1.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer,
                serializers[1]!!
            )
        }

        override fun serialize(encoder: Encoder, value: GreaterOrEqualCondition) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)

            GreaterOrEqualCondition.write(value, composite, descriptor)

            composite.endStructure(descriptor)
        }
    }

    companion object {
        /**
         * Slot 1 is filled in the init block below; slot 0 is left null since argName is handled
         * by string-specific calls.
         */
        private val serializers = arrayOfNulls<KSerializer<*>>(2)

        init {
            // Registers DoubleValue, IntValue and StringValue with their generated serializers
            // under the name ComparisonValue; any other subclass cannot be handled.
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

        fun serializer(): KSerializer<GreaterOrEqualCondition> {
            return GreaterOrEqualConditionSerializer
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun write(
            self: GreaterOrEqualCondition, output: CompositeEncoder, serialDesc: SerialDescriptor
        ) {
            // Element 0 then element 1, so the output order matches what sequential decoding
            // expects.
            output.encodeStringElement(serialDesc, 0, self.argName)
            output.encodeSerializableElement(
                serialDesc, 1, serializers[1] as SerializationStrategy<ComparisonValue>, self.value
            )
        }
    }
}
