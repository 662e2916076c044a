/*
 * Holds one endpoint identifier as a proto3 message and converts it to and from the protobuf wire
 * format through the companion ADAPTER, which the constructor hands to Wire's Message base class.
 * Decoding reads tags from a ProtoReader and keeps any tag it does not recognise as unknownFields.
 * Encoding writes the identifier and then replays those bytes, so unrecognised fields survive a
 * decode and re-encode round trip. Instances never change; copy and redact return new ones.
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
import okio.ByteString

/**
 * endpointId defaults to the empty string, proto3's default, and OMIT_IDENTITY keeps an empty
 * value off the wire, so after decoding an empty identifier and a missing one look the same.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
class TIotWaterLeakSensorEventTimeExternalSource(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "endpoint_id", schemaIndex = 0)
    public val endpointId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotWaterLeakSensorEventTimeExternalSource, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Kotlin callers cannot see this method, and calling it from elsewhere always throws, so new
     * values come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TIotWaterLeakSensorEventTimeExternalSource) return false
        // The preserved unknown bytes take part in equality, so the same endpointId decoded from
        // inputs that carried different extra tags compares unequal.
        if (unknownFields != other.unknownFields) return false
        if (endpointId != other.endpointId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class field, with 0 meaning not yet computed, so a hash
        // that really is 0 is recomputed on every call; with no unknown fields the value is
        // ByteString.EMPTY.hashCode() * 37 + endpointId.hashCode().
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + endpointId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """endpointId=${sanitize(endpointId)}"""
        return result.joinToString(prefix = "TIotWaterLeakSensorEventTimeExternalSource{", separator = ", ", postfix = "}")
    }

    fun copy(
        endpointId: String = this.endpointId,
        unknownFields: ByteString = this.unknownFields,
    ): TIotWaterLeakSensorEventTimeExternalSource = TIotWaterLeakSensorEventTimeExternalSource(endpointId, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TIotWaterLeakSensorEventTimeExternalSource> = object : ProtoAdapter<TIotWaterLeakSensorEventTimeExternalSource>(
            FieldEncoding.LENGTH_DELIMITED,
            TIotWaterLeakSensorEventTimeExternalSource::class,
            "type.googleapis.com/NAlice.TIotWaterLeakSensorEventTimeExternalSource",
            Syntax.PROTO_3,
            null,
            "alice/protos/div/div_external_variable_sources.proto"
        ) {
            override fun encodedSize(value: TIotWaterLeakSensorEventTimeExternalSource): Int {
                var size = value.unknownFields.size
                // For endpointId "abc" this adds 5 bytes: one key byte for tag 1, one length byte
                // and three UTF-8 bytes; an empty identifier adds nothing.
                if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TIotWaterLeakSensorEventTimeExternalSource) {
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds the output from the end backwards, so writing
            // unknownFields first yields the same byte order as the forward encode: field first,
            // then unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: TIotWaterLeakSensorEventTimeExternalSource) {
                writer.writeBytes(value.unknownFields)
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
            }

            override fun decode(reader: ProtoReader): TIotWaterLeakSensorEventTimeExternalSource {
                var endpointId: String = ""
                // forEachTag returns the bytes of every tag passed to readUnknownField; a repeated
                // tag 1 leaves the last value because each one overwrites endpointId, and a
                // missing tag leaves the empty default.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> endpointId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TIotWaterLeakSensorEventTimeExternalSource(
                    endpointId = endpointId,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; endpointId is kept as it is.
            override fun redact(value: TIotWaterLeakSensorEventTimeExternalSource): TIotWaterLeakSensorEventTimeExternalSource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
