/*
 * Defines a proto3 message pairing an image URL with an ordered list of Button messages, plus its
 * wire adapter. Each button is nested as a length-delimited tag-2 entry, and Button.ADAPTER
 * encodes, sizes, decodes and redacts it. As in Button, an empty URL is not written, and
 * unrecognised tags are kept as unknownFields and written back. Instances are immutable, and edits
 * go through copy.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * The default empty URL and empty list are what decoding an empty buffer produces.
 */
class Image(
    image_url: String = "",
    buttons: List<Button> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Image, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "imageUrl",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val image_url: String = image_url

    @field:WireField(
        tag = 2,
        adapter = "ru.yandex.quasar.protobuf.Button#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    /**
     * immutableCopyOf takes a read-only snapshot, so later changes to the caller's list do not
     * alter this message.
     */
    val buttons: List<Button> = immutableCopyOf("buttons", buttons)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not supported in this build, so this always throws; use copy.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
        image_url: String = this.image_url,
        buttons: List<Button> = this.buttons,
        unknownFields: ByteString = this.unknownFields
    ): Image = Image(image_url, buttons, unknownFields)

    /**
     * List equality depends on order, so the same buttons in a different order are not equal.
     * unknownFields also counts.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Image) return false
        if (unknownFields != other.unknownFields) return false
        if (image_url != other.image_url) return false
        if (buttons != other.buttons) return false
        return true
    }

    /**
     * The hash is cached in the inherited field, with 0 meaning "not computed", and the buttons
     * list hash covers each element's hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + image_url.hashCode()
            result = result * 37 + buttons.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * image_url is always listed, but buttons appears only when the list is non-empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """image_url=${sanitize(image_url)}"""
        if (buttons.isNotEmpty()) result += """buttons=$buttons"""
        return result.joinToString(prefix = "Image{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Image> = object : ProtoAdapter<Image>(
        FieldEncoding.LENGTH_DELIMITED,
        Image::class,
        "type.googleapis.com/quark.core.proto.Image",
        PROTO_3,
        null,
        "actions.proto"
    ) {
            // The repeated adapter adds, for each button, its tag, its length prefix and its
            // encoded size. An empty list adds 0, so no emptiness check is needed here.
            override fun encodedSize(`value`: Image): Int {
                var `size` = value.unknownFields.size
                if (value.image_url != "") `size` += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.image_url)
                `size` += Button.ADAPTER.asRepeated().encodedSizeWithTag(2, value.buttons)
                return size
            }

            // Each button is written as its own tag-2 record in list order, after the URL and
            // before the unknown bytes.
            override fun encode(writer: ProtoWriter, `value`: Image) {
                if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.image_url)
                Button.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.buttons)
                writer.writeBytes(value.unknownFields)
            }

            // The calls run in the reverse order of the forward encode, because this writer fills
            // its buffer from the end.
            override fun encode(writer: ReverseProtoWriter, `value`: Image) {
                writer.writeBytes(value.unknownFields)
                Button.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.buttons)
                if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.image_url)
            }

            // Each tag-2 record appends one decoded Button, so the list keeps wire order. A
            // repeated tag 1 keeps the last URL read.
            override fun decode(reader: ProtoReader): Image {
                var image_url: String = ""
                val buttons = mutableListOf<Button>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> image_url = ProtoAdapter.STRING.decode(reader)
                        2 -> buttons.add(Button.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Image(
            image_url = image_url,
            buttons = buttons,
            unknownFields = unknownFields
        )
            }

            // Each button is redacted by Button.ADAPTER, which clears its own unknownFields, and
            // this message's unknownFields is cleared as well; the URL is kept.
            override fun redact(`value`: Image): Image = value.copy(
        buttons = value.buttons.redactElements(Button.ADAPTER),
        unknownFields = ByteString.EMPTY
    )
        }
    }
}
