/*
 * Holds a proto3 message with one string field, endpoint_id, and converts it to and from protobuf
 * bytes. Instances are immutable: copy makes changed ones, and equals and hashCode both count the
 * unread unknown fields. The companion ADAPTER is passed to the Message base class, so encoding,
 * sizing and redaction all go through it. encodedSize must match, byte for byte, what either
 * encode method writes.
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
class TIotMotionEventExternalSource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endpoint_id",
    )
    val endpointId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotMotionEventExternalSource, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        endpointId: String = this.endpointId,
        unknownFields: ByteString = this.unknownFields,
    ): TIotMotionEventExternalSource = TIotMotionEventExternalSource(endpointId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TIotMotionEventExternalSource) return false
        // Two instances with the same endpointId are still unequal if they were decoded with
        // different unrecognised tags.
        if (unknownFields != other.unknownFields) return false
        if (endpointId != other.endpointId) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means it has not been computed yet, so a hash
        // that really is 0 is recomputed on every call.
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
    }.joinToString(prefix = "TIotMotionEventExternalSource{", separator = ", ", postfix = "}")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TIotMotionEventExternalSource> =
            object : ProtoAdapter<TIotMotionEventExternalSource>(
                FieldEncoding.LENGTH_DELIMITED,
                TIotMotionEventExternalSource::class,
                "type.googleapis.com/NAlice.TIotMotionEventExternalSource",
                Syntax.PROTO_3,
                null,
                "alice/protos/div/div_external_variable_sources.proto"
            ) {
                override fun encodedSize(value: TIotMotionEventExternalSource): Int {
                    var size = value.unknownFields.size
                    // An empty endpointId is the proto3 default and costs no bytes. For "ab" the
                    // field costs 4 bytes: one key byte for tag 1, one length byte and two bytes
                    // of text.
                    if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: TIotMotionEventExternalSource) {
                    if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so the unknown fields are
                // written first. They then land after field 1, which is the same order the forward
                // encode produces.
                override fun encode(writer: ReverseProtoWriter, value: TIotMotionEventExternalSource) {
                    writer.writeBytes(value.unknownFields)
                    if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
                }

                override fun decode(reader: ProtoReader): TIotMotionEventExternalSource {
                    var endpointId: String? = ""
                    // Tags other than 1 are kept as raw bytes so they can be written out again. If
                    // tag 1 appears twice, the last value wins.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> endpointId = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // endpointId starts as "" and is only reassigned from a non-null decode
                    // result, so the !! cannot throw.
                    return TIotMotionEventExternalSource(
                        endpointId = endpointId!!,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown fields are dropped, and endpointId is kept as it is.
                override fun redact(value: TIotMotionEventExternalSource): TIotMotionEventExternalSource =
                    value.copy(
                        unknownFields = ByteString.EMPTY
                    )
            }
    }
}
