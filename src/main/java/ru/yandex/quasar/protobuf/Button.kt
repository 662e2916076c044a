/*
 * Defines a proto3 message with a title, an icon URL and a raw directive byte payload, plus the
 * adapter that converts it to and from the wire format. Any field equal to its default (an empty
 * string or empty bytes) is not written, and decoding an absent field gives that same default.
 * Tags the adapter does not recognise are kept as unknownFields. They are written back after the
 * known fields, so the message round-trips unchanged. Every instance is immutable, and changes go
 * through copy.
 */
package ru.yandex.quasar.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * The constructor defaults match the proto3 defaults the adapter uses, so Button() equals the
 * result of decoding an empty buffer.
 */
class Button(
    title: String = "",
    icon_url: String = "",
    directive_blob: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Button, Nothing>(ADAPTER, unknownFields) {
    /**
     * OMIT_IDENTITY means an empty title is never written; the adapter's != "" checks below
     * enforce this by hand.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val title: String = title

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "iconUrl",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val icon_url: String = icon_url

    /**
     * The directive payload is opaque bytes that are stored and passed through without being
     * parsed.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "directiveBlob",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val directive_blob: ByteString = directive_blob

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not supported in this build, so calling this always throws; build changed
     * instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps the current value, including unknownFields, so unread tags
     * survive an edit.
     */
    public fun copy(
        title: String = this.title,
        icon_url: String = this.icon_url,
        directive_blob: ByteString = this.directive_blob,
        unknownFields: ByteString = this.unknownFields
    ): Button = Button(title, icon_url, directive_blob, unknownFields)

    /**
     * unknownFields takes part in equality, so two buttons with the same three fields but
     * different unread tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Button) return false
        if (unknownFields != other.unknownFields) return false
        if (title != other.title) return false
        if (icon_url != other.icon_url) return false
        if (directive_blob != other.directive_blob) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, and 0 means "not yet computed". A hash
     * that really is 0 is therefore recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + icon_url.hashCode()
            result = result * 37 + directive_blob.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * All three fields are always listed, even when empty. Strings go through sanitize, while the
     * blob uses ByteString's own toString.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """title=${sanitize(title)}"""
        result += """icon_url=${sanitize(icon_url)}"""
        result += """directive_blob=$directive_blob"""
        return result.joinToString(prefix = "Button{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Button> = object : ProtoAdapter<Button>(
        FieldEncoding.LENGTH_DELIMITED,
        Button::class,
        "type.googleapis.com/quark.core.proto.Button",
        PROTO_3,
        null,
        "actions.proto"
    ) {
            // This must skip exactly the fields that encode skips, or the length prefix written
            // for an enclosing message will not match the bytes. For example, title "OK" alone
            // gives 1 tag byte + 1 length byte + 2 bytes = 4, plus unknownFields.size.
            override fun encodedSize(`value`: Button): Int {
                var `size` = value.unknownFields.size
                if (value.title != "") `size` += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.title)
                if (value.icon_url != "") `size` += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.icon_url)
                if (value.directive_blob != ByteString.EMPTY) `size` +=
                        ProtoAdapter.BYTES.encodedSizeWithTag(3, value.directive_blob)
                return size
            }

            // Known fields go out in ascending tag order, and the preserved unknown bytes are
            // appended last.
            override fun encode(writer: ProtoWriter, `value`: Button) {
                if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
                if (value.icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.icon_url)
                if (value.directive_blob != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer,
                        3, value.directive_blob)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds its output from the end backwards, so the calls run in the
            // opposite order to produce the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: Button) {
                writer.writeBytes(value.unknownFields)
                if (value.directive_blob != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer,
                        3, value.directive_blob)
                if (value.icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.icon_url)
                if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
            }

            // Each local starts at its default. If a tag appears more than once, the last value
            // read wins. forEachTag collects every unmatched tag read by readUnknownField into the
            // returned unknownFields.
            override fun decode(reader: ProtoReader): Button {
                var title: String = ""
                var icon_url: String = ""
                var directive_blob: ByteString = ByteString.EMPTY
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> title = ProtoAdapter.STRING.decode(reader)
                        2 -> icon_url = ProtoAdapter.STRING.decode(reader)
                        3 -> directive_blob = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Button(
            title = title,
            icon_url = icon_url,
            directive_blob = directive_blob,
            unknownFields = unknownFields
        )
            }

            // Only unknownFields is cleared, because none of the three fields is marked redacted,
            // so their values stay as they are.
            override fun redact(`value`: Button): Button = value.copy(
        unknownFields = ByteString.EMPTY
    )
        }
    }
}
