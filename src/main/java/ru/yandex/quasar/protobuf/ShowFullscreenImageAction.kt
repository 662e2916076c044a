/*
 * Holds a fullscreen image request as an index of the current image plus a list of Image messages,
 * and converts it to and from protobuf bytes through the Wire library. The ADAPTER in the
 * companion object does all encoding, sizing, decoding and redaction, and the constructor, copy,
 * equals and hashCode all work on the same two fields plus any unknown bytes kept from decoding. A
 * decode followed by an encode keeps those unknown bytes, so fields this class does not model
 * survive the round trip.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString

class ShowFullscreenImageAction(
    current_image: Int = 0,
    images: List<Image> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ShowFullscreenImageAction, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentImage",
        schemaIndex = 0
    )
    /**
     * Holds a protobuf uint32 in a Kotlin Int, so wire values above Int.MAX_VALUE read back as
     * negative numbers; for example 4294967295 decodes to -1.
     */
    val current_image: Int = current_image

    @field:WireField(
        tag = 2,
        adapter = "ru.yandex.quasar.protobuf.Image#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    /**
     * Copies the caller's list into an unmodifiable list, so changing the list passed in later
     * does not alter this message.
     */
    val images: List<Image> = immutableCopyOf("images", images)

    fun copy(
        current_image: Int = this.current_image,
        images: List<Image> = this.images,
        unknownFields: ByteString = this.unknownFields
    ): ShowFullscreenImageAction = ShowFullscreenImageAction(current_image, images, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShowFullscreenImageAction) return false
        if (unknownFields != other.unknownFields) return false
        if (current_image != other.current_image) return false
        if (images != other.images) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the message's hashCode field after the first call; this is sound
        // only because every field is immutable.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + current_image.hashCode()
            result = result * 37 + images.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // current_image is always printed, even at its default of 0, while images is left out when
        // the list is empty.
        result += """current_image=$current_image"""
        if (images.isNotEmpty()) result += """images=$images"""
        return result.joinToString(prefix = "ShowFullscreenImageAction{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ShowFullscreenImageAction> = object : ProtoAdapter<ShowFullscreenImageAction>(
            FieldEncoding.LENGTH_DELIMITED,
            ShowFullscreenImageAction::class,
            "type.googleapis.com/quark.core.proto.ShowFullscreenImageAction",
            Syntax.PROTO_3,
            null,
            "actions.proto"
        ) {
            override fun encodedSize(value: ShowFullscreenImageAction): Int {
                var size = value.unknownFields.size
                // Under proto3 rules the default 0 is never written, so a message with index 0 and
                // no images and no unknown bytes has size 0.
                if (value.current_image != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.current_image)
                // A repeated message field is written as one tagged, length-prefixed entry per
                // element, so an empty list adds nothing.
                size += Image.ADAPTER.asRepeated().encodedSizeWithTag(2, value.images)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ShowFullscreenImageAction) {
                if (value.current_image != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.current_image)
                Image.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.images)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields are written here in the
            // opposite order to the forward encode, and the final bytes come out in the same
            // order: tag 1, tag 2, then unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: ShowFullscreenImageAction) {
                writer.writeBytes(value.unknownFields)
                Image.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.images)
                if (value.current_image != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.current_image)
            }

            override fun decode(reader: ProtoReader): ShowFullscreenImageAction {
                var current_image: Int = 0
                val images = mutableListOf<Image>()
                // forEachTag reads every field in the stream and returns the bytes of tags other
                // than 1 and 2; each tag 2 entry appends one Image, and if tag 1 occurs more than
                // once the last value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> current_image = ProtoAdapter.UINT32.decode(reader)
                        2 -> images.add(Image.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ShowFullscreenImageAction(
                    current_image = current_image,
                    images = images,
                    unknownFields = unknownFields
                )
            }

            // Redacts each Image through its own adapter and drops the unknown bytes, because
            // their content cannot be inspected; current_image is kept as it is.
            override fun redact(value: ShowFullscreenImageAction): ShowFullscreenImageAction = value.copy(
                images = value.images.redactElements(Image.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
