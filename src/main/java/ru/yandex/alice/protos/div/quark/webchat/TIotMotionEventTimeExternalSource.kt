/*
 * Wraps a single proto3 string, endpoint_id, as an immutable message whose ADAPTER reads and
 * writes the protobuf wire format. Decoding collects any unrecognised tags into unknownFields.
 * Encoding writes them back after field 1, so a decode followed by an encode keeps data this class
 * does not model. Equality, hashing and redaction are all defined over the pair of endpointId and
 * unknownFields.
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
class TIotMotionEventTimeExternalSource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endpoint_id",
    )
    val endpointId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotMotionEventTimeExternalSource, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * The HIDDEN deprecation blocks calls to newBuilder from Kotlin at compile time. Any call that
     * still arrives throws AssertionError, so callers change values through copy instead.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The default arguments keep the current values, so a bare copy() returns an instance equal to
     * this one.
     */
    fun copy(
        endpointId: String = this.endpointId,
        unknownFields: ByteString = this.unknownFields,
    ): TIotMotionEventTimeExternalSource = TIotMotionEventTimeExternalSource(endpointId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TIotMotionEventTimeExternalSource) return false
        if (unknownFields != other.unknownFields) return false
        if (endpointId != other.endpointId) return false
        return true
    }

    /**
     * On the first call this computes unknownFields' hash * 37 + endpointId's hash and stores it
     * in the base class. Later calls return the stored value unless it was 0.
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

    /**
     * The string goes through sanitize before it is placed in the text, and unknownFields never
     * appear in the output.
     */
    override fun toString(): String = buildList {
        add("endpointId=${sanitize(endpointId)}")
    }.joinToString(prefix = "TIotMotionEventTimeExternalSource{", separator = ", ", postfix = "}")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TIotMotionEventTimeExternalSource> = object : ProtoAdapter<TIotMotionEventTimeExternalSource>(
            FieldEncoding.LENGTH_DELIMITED,
            TIotMotionEventTimeExternalSource::class,
            "type.googleapis.com/NAlice.TIotMotionEventTimeExternalSource",
            Syntax.PROTO_3,
            null,
            "alice/protos/div/div_external_variable_sources.proto"
        ) {
            override fun encodedSize(value: TIotMotionEventTimeExternalSource): Int {
                var size = value.unknownFields.size
                if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TIotMotionEventTimeExternalSource) {
                // Field 1 is skipped when it is empty, so a default instance with no unknown
                // fields encodes to zero bytes.
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TIotMotionEventTimeExternalSource) {
                writer.writeBytes(value.unknownFields)
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
            }

            override fun decode(reader: ProtoReader): TIotMotionEventTimeExternalSource {
                var endpointId: String? = ""
                // forEachTag reads through the message body and calls the lambda once per tag. It
                // returns the bytes that readUnknownField gathered along the way.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> endpointId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TIotMotionEventTimeExternalSource(
                    endpointId = endpointId!!,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps endpointId because the field carries no redaction mark, and it
            // clears only the stored unknown bytes.
            override fun redact(value: TIotMotionEventTimeExternalSource): TIotMotionEventTimeExternalSource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
