/*
 * Holds a suggestion made of an optional title and a list of raw directive blobs, and converts it
 * to and from proto2 bytes through the Wire library. The companion ADAPTER handles sizing,
 * encoding, decoding and redaction, and the class holds the immutable values plus the unknown
 * bytes that decoding keeps. Tags 3 and 4 are the only ones modelled, so data under any other tag,
 * including 1 and 2, goes to unknownFields and is written back out unchanged on encode.
 */
package ru.yandex.quasar.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The constructor parameter is named title while the property is Title, so named arguments to the
 * constructor and to copy must use title.
 */
class TSuggest(
    title: String? = null,
    DirectiveBlobs: List<ByteString> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TSuggest, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    /**
     * Null means the field was absent on the wire; this is separate from an empty string, which is
     * written out.
     */
    val Title: String? = title

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    /**
     * Each blob is kept as opaque bytes; nothing here parses them.
     */
    val DirectiveBlobs: List<ByteString> = immutableCopyOf("DirectiveBlobs", DirectiveBlobs)

    fun copy(
        title: String? = this.Title,
        DirectiveBlobs: List<ByteString> = this.DirectiveBlobs,
        unknownFields: ByteString = this.unknownFields
    ): TSuggest = TSuggest(title, DirectiveBlobs, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TSuggest) return false
        if (unknownFields != other.unknownFields) return false
        if (Title != other.Title) return false
        if (DirectiveBlobs != other.DirectiveBlobs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null Title adds 0 to the hash, which matches equals treating two null titles as
            // equal.
            result = result * 37 + (Title?.hashCode() ?: 0)
            result = result * 37 + DirectiveBlobs.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The title goes through sanitize before it is added to the text.
        if (Title != null) result += """Title=${sanitize(Title)}"""
        if (DirectiveBlobs.isNotEmpty()) result += """DirectiveBlobs=$DirectiveBlobs"""
        return result.joinToString(prefix = "TSuggest{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TSuggest> = object : ProtoAdapter<TSuggest>(
            FieldEncoding.LENGTH_DELIMITED,
            TSuggest::class,
            "type.googleapis.com/quark.core.proto.TSuggest",
            Syntax.PROTO_2,
            null,
            "response_state.proto"
        ) {
            override fun encodedSize(value: TSuggest): Int {
                var size = value.unknownFields.size
                // Wire's encodedSizeWithTag returns 0 for a null value, so an absent title adds no
                // bytes.
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.Title)
                // Bytes fields cannot be packed, so each blob costs its own tag, length prefix and
                // content; two blobs of 3 bytes each take 2 × (1 + 1 + 3) = 10 bytes.
                size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(4, value.DirectiveBlobs)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TSuggest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Title)
                ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 4, value.DirectiveBlobs)
                writer.writeBytes(value.unknownFields)
            }

            // Fields are written in reverse because this writer fills from the end, which gives
            // the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TSuggest) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 4, value.DirectiveBlobs)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Title)
            }

            override fun decode(reader: ProtoReader): TSuggest {
                var Title: String? = null
                val DirectiveBlobs = mutableListOf<ByteString>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 3 appears more than once, the last value overwrites the earlier
                        // ones.
                        3 -> Title = ProtoAdapter.STRING.decode(reader)
                        4 -> DirectiveBlobs.add(ProtoAdapter.BYTES.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TSuggest(
                    title = Title,
                    DirectiveBlobs = DirectiveBlobs,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; Title and DirectiveBlobs are kept unchanged.
            override fun redact(value: TSuggest): TSuggest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
