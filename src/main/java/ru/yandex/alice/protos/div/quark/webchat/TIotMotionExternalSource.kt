/*
 * Models a proto3 message with one string field, endpoint_id, plus the unrecognised bytes kept
 * from decoding. The companion ADAPTER handles sizing, forward and reverse encoding, decoding and
 * redaction, and Message uses it for serialization. Equality and the cached hash cover both
 * endpointId and unknownFields, so two messages that differ only in unknown tags are not equal.
 */
package ru.yandex.alice.protos.div.quark.webchat

import NYT.quark.webchat.DefaultFieldFlagsOption
import NYT.quark.webchat.EWrapperFieldFlag

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

import kotlin.DeprecationLevel

import okio.ByteString

@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
class TIotMotionExternalSource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endpoint_id",
    )
    val endpointId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotMotionExternalSource, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * newBuilder always throws, so new values come from the constructor or from copy.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        endpointId: String = this.endpointId,
        unknownFields: ByteString = this.unknownFields,
    ): TIotMotionExternalSource = TIotMotionExternalSource(endpointId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TIotMotionExternalSource) return false
        // Unknown fields are compared first. Messages decoded from inputs with different extra
        // tags therefore differ even when their endpointId values match.
        if (unknownFields != other.unknownFields) return false
        if (endpointId != other.endpointId) return false
        return true
    }

    /**
     * The computed hash is stored in the base class's hashCode slot, which must start at 0 for the
     * first call to fill it.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + endpointId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        add("endpointId=${sanitize(endpointId)}")
    }.joinToString(prefix = "TIotMotionExternalSource{", separator = ", ", postfix = "}")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TIotMotionExternalSource> = object : ProtoAdapter<TIotMotionExternalSource>(
            FieldEncoding.LENGTH_DELIMITED,
            TIotMotionExternalSource::class,
            "type.googleapis.com/NAlice.TIotMotionExternalSource",
            Syntax.PROTO_3,
            null,
            "alice/protos/div/div_external_variable_sources.proto"
        ) {
            // A non-empty endpointId adds its tagged size. For "xyz" that is 1 key byte, 1 length
            // byte and 3 bytes of text, 5 in all, added to the unknown bytes.
            override fun encodedSize(value: TIotMotionExternalSource): Int {
                var size = value.unknownFields.size
                if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TIotMotionExternalSource) {
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
                writer.writeBytes(value.unknownFields)
            }

            // Because the reverse writer prepends, the unknown bytes go in first and end up last
            // in the output, as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TIotMotionExternalSource) {
                writer.writeBytes(value.unknownFields)
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
            }

            override fun decode(reader: ProtoReader): TIotMotionExternalSource {
                var endpointId: String? = ""
                // Any tag other than 1 is read through readUnknownField and kept, and a second tag
                // 1 replaces the first.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> endpointId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The !! is safe here because endpointId begins as "" and STRING.decode returns a
                // non-null string.
                return TIotMotionExternalSource(
                    endpointId = endpointId!!,
                    unknownFields = unknownFields
                )
            }

            // Redaction drops only the unknown fields and leaves endpointId unchanged.
            override fun redact(value: TIotMotionExternalSource): TIotMotionExternalSource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
