/*
 * Holds at most one metrica capability message, under tag 188 in a oneof named Capability,
 * together with any unrecognized bytes, and converts it to and from the protobuf wire format
 * through ADAPTER. Decoding builds an instance from a ProtoReader, and either writer can encode it
 * back. The equals, hashCode, toString and copy members all treat the single field plus
 * unknownFields as the value.
 */
package ru.yandex.alice.protos.endpoint.capabilities.js

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class TCapabilityHolder(
    @field:WireField(
        tag = 188,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.js.TMetricaCapability#ADAPTER",
        jsonName = "metrica_capability",
        oneofName = "Capability",
        schemaIndex = 0
    )
    val metricaCapability: TMetricaCapability? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TCapabilityHolder, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, so copy is the way to derive a changed instance; the HIDDEN deprecation level
     * keeps Kotlin callers from seeing it.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TCapabilityHolder) return false
        // Unknown bytes take part in equality, so two holders with the same capability but
        // different unrecognized fields compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (metricaCapability != other.metricaCapability) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and zero means not yet computed. A hash
        // that happens to come out as zero is therefore recomputed on every call, and a null
        // capability contributes 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + metricaCapability.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (metricaCapability != null) result += """metricaCapability=$metricaCapability"""
        return result.joinToString(prefix = "TCapabilityHolder{", separator = ", ", postfix = "}")
    }

    fun copy(
        metricaCapability: TMetricaCapability? = this.metricaCapability,
        unknownFields: ByteString = this.unknownFields
    ): TCapabilityHolder = TCapabilityHolder(metricaCapability, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TCapabilityHolder> = object : ProtoAdapter<TCapabilityHolder>(
            FieldEncoding.LENGTH_DELIMITED,
            TCapabilityHolder::class,
            "type.googleapis.com/NQuarkMetrica.TCapabilityHolder",
            Syntax.PROTO_3,
            null,
            "capabilities_all.proto"
        ) {
            override fun encodedSize(value: TCapabilityHolder): Int {
                var size = value.unknownFields.size
                // An absent capability adds nothing because the adapter sizes a null value as zero
                // bytes, so an empty holder with no unknown fields encodes to zero bytes.
                size += TMetricaCapability.ADAPTER.encodedSizeWithTag(188, value.metricaCapability)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TCapabilityHolder) {
                TMetricaCapability.ADAPTER.encodeWithTag(writer, 188, value.metricaCapability)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TCapabilityHolder) {
                // The reverse writer fills its buffer from the back, so writing unknown fields
                // first here places them after tag 188 in the output, the same order the forward
                // encoder produces.
                writer.writeBytes(value.unknownFields)
                TMetricaCapability.ADAPTER.encodeWithTag(writer, 188, value.metricaCapability)
            }

            override fun decode(reader: ProtoReader): TCapabilityHolder {
                var metricaCapability: TMetricaCapability? = null
                // forEachTag returns the raw bytes of every field handed to readUnknownField, and
                // those bytes become the unknownFields of the result.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 188 occurs more than once, each later occurrence replaces the
                        // earlier value rather than merging into it.
                        188 -> metricaCapability = TMetricaCapability.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TCapabilityHolder(
                    metricaCapability = metricaCapability,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested capability recursively and discards all unknown bytes; a null
            // capability stays null.
            override fun redact(value: TCapabilityHolder): TCapabilityHolder = value.copy(
                metricaCapability = value.metricaCapability?.let(TMetricaCapability.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
