/*
 * Holds a text widget read from the network and moves it to and from kotlinx.serialization
 * formats. It has display rules, a content description, an id, a type, a list of text items, and
 * three optional fields: templates, action and lineHeight. Serializer.serialize delegates to
 * write$Self, which always writes the five required elements and writes each optional one only
 * when it is non-null or the format asks for defaults. deserialize reads elements by index into
 * nullable locals and tracks them in an 8-bit mask, but demands only the low five bits. The list
 * serializers for textItems and templates live in the companion's childSerializers array, which
 * encoding, decoding and Serializer.childSerializers() all share.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NetworkTextWidgetModel.Serializer::class)
class NetworkTextWidgetModel(
    val displayRules: NetworkDisplayRulesModel,
    @Serializable(with = ContentDescriptionSerializers::class)
    val contentDescription: NetworkContentDescription,
    override val id: String,
    val type: String,
    val textItems: List<WidgetModel>,
    val templates: List<String>? = null,
    val action: SerializableModel? = null,
    val lineHeight: Int? = null,
) : NetworkWidgetModel2 {

    object Serializer : GeneratedSerializer<NetworkTextWidgetModel> {
        override fun serialize(encoder: Encoder, value: NetworkTextWidgetModel): Unit {
            val compositeOutput = encoder.beginStructure(descriptor)
            `write$Self`(value, compositeOutput, descriptor)
            compositeOutput.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): NetworkTextWidgetModel {
            var local1: NetworkDisplayRulesModel? = null
            var local2: NetworkContentDescription? = null
            var local3: String? = null
            var local4: String? = null
            var local5: List<WidgetModel>? = null
            var local6: List<String>? = null
            var local7: SerializableModel? = null
            var local8: Int? = null
            // one bit per element that was read
            var seen = 0

            val compositeInput = decoder.beginStructure(descriptor)
            // Sequential formats deliver all eight elements in order, so every slot is read and
            // the mask is set to 255 (all eight bits); the nullable reads let optional values come
            // back as null.
            if (compositeInput.decodeSequentially()) {
                local1 = compositeInput.decodeSerializableElement(descriptor, 0, NetworkDisplayRulesModel.serializer(), null)
                local2 = compositeInput.decodeSerializableElement(descriptor, 1, ContentDescriptionSerializers, null)
                local3 = compositeInput.decodeStringElement(descriptor, 2)
                local4 = compositeInput.decodeStringElement(descriptor, 3)
                // Index 4 of the companion array holds the ListSerializer over
                // WidgetModelSerializer, cast here to the element's list type.
                local5 = compositeInput.decodeSerializableElement(descriptor, 4, NetworkTextWidgetModel.childSerializers[4] as KSerializer<List<WidgetModel>>, null)
                // Index 5 holds the String list serializer; the nullable read lets templates
                // decode as null.
                local6 = compositeInput.decodeNullableSerializableElement(descriptor, 5, NetworkTextWidgetModel.childSerializers[5] as KSerializer<List<String>>, null)
                local7 = compositeInput.decodeNullableSerializableElement(descriptor, 6, NetworkActionModelSerializers, null)
                local8 = compositeInput.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), null)
                seen = 255

            } else {
                var readAll = true

                while (readAll) {
                    // Elements may arrive in any order; -1 marks the end of the structure.
                    val index = compositeInput.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> readAll = false

                        0 -> {
                            // Passing the earlier local as the previous value lets the decoder see
                            // what was already read if the same key appears again.
                            local1 = compositeInput.decodeSerializableElement(descriptor, 0, NetworkDisplayRulesModel.serializer(), local1)
                            seen = seen or 1
                        }
                        1 -> {
                            local2 = compositeInput.decodeSerializableElement(descriptor, 1, ContentDescriptionSerializers, local2)
                            seen = seen or 2
                        }
                        2 -> {
                            local3 = compositeInput.decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            local4 = compositeInput.decodeStringElement(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            local5 = compositeInput.decodeSerializableElement(descriptor, 4, NetworkTextWidgetModel.childSerializers[4] as KSerializer<List<WidgetModel>>, local5)
                            // The bits run 1, 2, 4, 8, 0x10 for the required elements and 0x20,
                            // 0x40, 0x80 for the optional ones.
                            seen = seen or 0x10
                        }
                        5 -> {
                            local6 = compositeInput.decodeNullableSerializableElement(descriptor, 5, NetworkTextWidgetModel.childSerializers[5] as KSerializer<List<String>>, local6)
                            seen = seen or 0x20
                        }
                        6 -> {
                            local7 = compositeInput.decodeNullableSerializableElement(descriptor, 6, NetworkActionModelSerializers, local7)
                            seen = seen or 0x40
                        }
                        7 -> {
                            local8 = compositeInput.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), local8)
                            seen = seen or 0x80
                        }

                        else -> {
                            // An index above 7 that is not the end marker stops decoding with an
                            // exception.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            compositeInput.endStructure(descriptor)
            // Only bits 0 to 4 are required. Input without templates, action and lineHeight yields
            // seen = 0x1f, which passes. Input missing id yields 0x1b, and 0x1b and 0x1f = 27, not
            // 31, so the missing-field exception is thrown.
            if (31 != (seen and 0x1f)) {
                throwMissingFieldException(seen, 31, descriptor)
            }
            // The mask check guarantees the five required locals were assigned; the three optional
            // ones stay null when absent, which matches the constructor defaults.
            return NetworkTextWidgetModel(checkNotNull(local1), checkNotNull(local2), checkNotNull(local3), checkNotNull(local4), checkNotNull(local5), local6, local7, local8)
        }

        /**
         * The order follows the descriptor; the last three serializers are made nullable because
         * those properties may hold null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(NetworkDisplayRulesModel.serializer(), ContentDescriptionSerializers, String.serializer(), String.serializer(), NetworkTextWidgetModel.childSerializers[4]!!, (NetworkTextWidgetModel.childSerializers[5] as KSerializer<List<String>>).nullable, NetworkActionModelSerializers.nullable, Int.serializer().nullable)

        /**
         * The true flags on the last three elements mark templates, action and lineHeight as
         * optional, in line with the 0x1f mask and the constructor defaults of null.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.yandex.plus.home.datasource.openapi.models.NetworkTextWidgetModel", this, 8).apply {
            addElement("displayRules", false)
            addElement("contentDescription", false)
            addElement("id", false)
            addElement("type", false)
            addElement("textItems", false)
            addElement("templates", true)
            addElement("action", true)
            addElement("lineHeight", true)
        }
    }

    companion object {
        fun serializer(): KSerializer<NetworkTextWidgetModel> {
            return Serializer
        }

        /**
         * Only indices 4 and 5 need list serializers built from element serializers; the other
         * slots are null because their serializers are referenced directly where they are used.
         * Keeping these two here lets encoding, decoding and childSerializers() share the same
         * instances.
         */
        private val childSerializers: Array<KSerializer<*>?> =
            arrayOf<KSerializer<*>?>(null, null, null, null, ListSerializer<WidgetModel>(WidgetModelSerializer), ListSerializer<String>(String.serializer()), null, null)

        @JvmStatic
        fun `write$Self`(self: NetworkTextWidgetModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Required elements 0 to 4 are always written, in descriptor order.
            output.encodeSerializableElement(serialDesc, 0, NetworkDisplayRulesModel.serializer(), self.displayRules)
            output.encodeSerializableElement(serialDesc, 1, ContentDescriptionSerializers, self.contentDescription)
            output.encodeStringElement(serialDesc, 2, self.id)
            output.encodeStringElement(serialDesc, 3, self.type)
            output.encodeSerializableElement(serialDesc, 4, NetworkTextWidgetModel.childSerializers[4] as KSerializer<List<WidgetModel>>, self.textItems)
            // An optional element is skipped when it holds its default null, unless the format's
            // shouldEncodeElementDefault asks for defaults. For example, a widget with lineHeight
            // = 12 and no templates or action writes only index 7 of the three.
            if ((output.shouldEncodeElementDefault(serialDesc, 5)) || ((self.templates != null))) {
                output.encodeNullableSerializableElement(serialDesc, 5, NetworkTextWidgetModel.childSerializers[5] as KSerializer<List<String>>, self.templates)
            }

            if ((output.shouldEncodeElementDefault(serialDesc, 6)) || ((self.action != null))) {
                output.encodeNullableSerializableElement(serialDesc, 6, NetworkActionModelSerializers, self.action)
            }

            if ((output.shouldEncodeElementDefault(serialDesc, 7)) || ((self.lineHeight != null))) {
                output.encodeNullableSerializableElement(serialDesc, 7, Int.serializer(), self.lineHeight)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkTextWidgetModel) return false
        if (displayRules != other.displayRules) return false
        if (contentDescription != other.contentDescription) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (textItems != other.textItems) return false
        if (templates != other.templates) return false
        if (action != other.action) return false
        if (lineHeight != other.lineHeight) return false
        return true
    }

    /**
     * Nullable fields add 0 when null, and the 31-multiplier chain covers all eight fields that
     * equals compares.
     */
    override fun hashCode(): Int = run {
        var result = displayRules.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + textItems.hashCode()
        result = 31 * result + (templates?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (lineHeight?.hashCode() ?: 0)
        result
    }

    override fun toString(): String = buildString {
        append("NetworkTextWidgetModel")
        append("(displayRules=").append(displayRules)
        append(", contentDescription=").append(contentDescription)
        append(", id=").append(id)
        append(", type=").append(type)
        append(", textItems=").append(textItems)
        append(", templates=").append(templates)
        append(", action=").append(action)
        append(", lineHeight=").append(lineHeight)
        append(")")
    }
}
