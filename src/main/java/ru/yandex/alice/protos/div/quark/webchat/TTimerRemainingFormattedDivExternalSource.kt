/*
 * Wraps a single timer identifier as a proto3 message that Wire can serialise through the
 * companion ADAPTER given to the Message base class. The identifier sits at tag 2, and no tag 1 is
 * defined. Decoding collects any other tag into unknownFields, and both encode paths write those
 * bytes back after the identifier. Because of this, data from a newer schema passes through
 * unchanged. copy and redact build new instances rather than changing one.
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
 * timerId uses tag 2 while its schemaIndex is 0. An empty timerId is the default and is never
 * written, so decoding cannot tell it apart from a missing field.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
class TTimerRemainingFormattedDivExternalSource(
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "timer_id", schemaIndex = 0)
    public val timerId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TTimerRemainingFormattedDivExternalSource, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * This builder entry point is hidden from Kotlin and always throws if reached, so values come
     * from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TTimerRemainingFormattedDivExternalSource) return false
        // unknownFields is compared as well, so two messages with the same timerId but different
        // leftover tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (timerId != other.timerId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero in the cached super.hashCode marks "not computed", so a genuine zero hash is
        // recomputed each time; otherwise the value unknownFields.hashCode() * 37 +
        // timerId.hashCode() is stored and reused.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + timerId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """timerId=${sanitize(timerId)}"""
        return result.joinToString(prefix = "TTimerRemainingFormattedDivExternalSource{", separator = ", ", postfix = "}")
    }

    fun copy(
        timerId: String = this.timerId,
        unknownFields: ByteString = this.unknownFields,
    ): TTimerRemainingFormattedDivExternalSource = TTimerRemainingFormattedDivExternalSource(timerId, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TTimerRemainingFormattedDivExternalSource> = object : ProtoAdapter<TTimerRemainingFormattedDivExternalSource>(
            FieldEncoding.LENGTH_DELIMITED,
            TTimerRemainingFormattedDivExternalSource::class,
            "type.googleapis.com/NAlice.TTimerRemainingFormattedDivExternalSource",
            Syntax.PROTO_3,
            null,
            "alice/protos/div/div_external_variable_sources.proto"
        ) {
            override fun encodedSize(value: TTimerRemainingFormattedDivExternalSource): Int {
                var size = value.unknownFields.size
                // For timerId "t1" this adds 4 bytes: one key byte for tag 2, one length byte and
                // two UTF-8 bytes, plus the size of the unknown bytes.
                if (value.timerId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.timerId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TTimerRemainingFormattedDivExternalSource) {
                if (value.timerId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.timerId)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so the unknown bytes go in first and the timerId in
            // second, which leaves the timerId ahead of them in the final output, the same as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TTimerRemainingFormattedDivExternalSource) {
                writer.writeBytes(value.unknownFields)
                if (value.timerId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.timerId)
            }

            override fun decode(reader: ProtoReader): TTimerRemainingFormattedDivExternalSource {
                var timerId: String = ""
                // A tag 1 here is not part of this message and goes to readUnknownField. If tag 2
                // repeats, the last value is kept, and if it is absent timerId stays empty.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        2 -> timerId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TTimerRemainingFormattedDivExternalSource(
                    timerId = timerId,
                    unknownFields = unknownFields
                )
            }

            // Redaction removes only the unknown bytes and leaves timerId as it is.
            override fun redact(value: TTimerRemainingFormattedDivExternalSource): TTimerRemainingFormattedDivExternalSource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
