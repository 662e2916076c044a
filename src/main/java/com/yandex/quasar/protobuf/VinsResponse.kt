/*
 * Models a proto2 response message as immutable Kotlin values and converts it to and from the
 * protobuf wire format using Wire. VinsResponse holds optional strings, a flag and a list of
 * Suggest; each Suggest holds text, a list of Directive messages, a ratio and two Theme values.
 * Each class pairs its value type with a companion ADAPTER that sizes, encodes, decodes and
 * redacts it, and the outer adapter delegates to the inner ones. Tags the code does not know are
 * kept as raw bytes in unknownFields and written back out after the known fields. The only mutable
 * state is the hash cached in the Message base.
 */
package com.yandex.quasar.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every scalar field is nullable so that proto2 presence is kept: null means the tag was absent
 * and is never written, while false, 0 or an empty string are written. Tags jump from 5 to 8, so
 * tags 6 and 7 arriving on the wire end up in unknownFields rather than in a property.
 */
class VinsResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    val output_speech: String? = null,
    suggests: List<Suggest> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2
    )
    val text_only: Boolean? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3
    )
    val div_card: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4
    )
    val payload: String? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5
    )
    val dialog_id: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<VinsResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.yandex.quasar.protobuf.VinsResponse${'$'}Suggest#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    /**
     * Stores the result of immutableCopyOf, not the caller's list. decode passes in the
     * MutableList it filled, so this keeps later changes to that list from reaching equals,
     * hashCode or encoding. An empty list means no tag-2 entries, and encoding then writes nothing
     * for tag 2.
     */
    val suggests: List<Suggest> = immutableCopyOf("suggests", suggests)

    /**
     * Builds a new instance through the constructor, so the suggests list is copied again and
     * unknownFields carries over unless replaced. redact relies on this to swap out only the lists
     * and the unknown bytes.
     */
    fun copy(
        output_speech: String? = this.output_speech,
        suggests: List<Suggest> = this.suggests,
        text_only: Boolean? = this.text_only,
        div_card: String? = this.div_card,
        payload: String? = this.payload,
        dialog_id: String? = this.dialog_id,
        unknownFields: ByteString = this.unknownFields
    ): VinsResponse =
        VinsResponse(output_speech, suggests, text_only, div_card, payload, dialog_id, unknownFields)

    /**
     * The unknown bytes take part in equality, so two messages with equal known fields but
     * different unrecognised tags are not equal. The lists compare element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VinsResponse) return false
        return unknownFields == other.unknownFields &&
                output_speech == other.output_speech && suggests == other.suggests && text_only == other.text_only && div_card == other.div_card && payload == other.payload && dialog_id == other.dialog_id
    }

    /**
     * The hash is cached in the inherited hashCode field, which is safe because every property is
     * read-only. The value 0 means not yet computed, so a message whose hash really is 0 is
     * recomputed on every call. Each step multiplies by 37 and adds the next field's hash, with
     * Int overflow wrapping silently. A null field adds 0, because Kotlin's nullable hashCode
     * returns 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + output_speech.hashCode()
            result = result * 37 + suggests.hashCode()
            result = result * 37 + text_only.hashCode()
            result = result * 37 + div_card.hashCode()
            result = result * 37 + payload.hashCode()
            result = result * 37 + dialog_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Null fields and empty lists are left out, so a default instance prints as VinsResponse{}.
     * Strings pass through sanitize. The flag and the nested Suggest list print through their own
     * toString.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (output_speech != null) result += """output_speech=${sanitize(output_speech)}"""
        if (suggests.isNotEmpty()) result += """suggests=$suggests"""
        if (text_only != null) result += """text_only=$text_only"""
        if (div_card != null) result += """div_card=${sanitize(div_card)}"""
        if (payload != null) result += """payload=${sanitize(payload)}"""
        if (dialog_id != null) result += """dialog_id=${sanitize(dialog_id)}"""
        return result.joinToString(prefix = "VinsResponse{", separator = ", ", postfix = "}")
    }

    /**
     * This is hidden from Kotlin callers, and calling it from elsewhere, such as Java, always
     * throws AssertionError; copy is the way to derive a changed message.
     */
    @Deprecated("Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * One suggestion entry. Its theme and dark_theme share the Theme adapter but use separate
     * tags, 5 and 6, so the two are decoded and encoded independently.
     */
    class Suggest(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 0
        )
        val text: String? = null,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 1
        )
        val title: String? = null,
        directives: List<Directive> = emptyList(),
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            schemaIndex = 3
        )
        val image_width_ratio: Float? = null,
        @field:WireField(
            tag = 5,
            adapter = "com.yandex.quasar.protobuf.VinsResponse${'$'}Suggest${'$'}Theme#ADAPTER",
            schemaIndex = 4
        )
        val theme: Theme? = null,
        @field:WireField(
            tag = 6,
            adapter = "com.yandex.quasar.protobuf.VinsResponse${'$'}Suggest${'$'}Theme#ADAPTER",
            schemaIndex = 5
        )
        val dark_theme: Theme? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Suggest, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 3,
            adapter = "com.yandex.quasar.protobuf.Directive#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 2
        )
        // Directive is encoded as a repeated message field: each element becomes its own tag-3
        // record, and decode appends them in the order they arrive.
        val directives: List<Directive> = immutableCopyOf("directives", directives)

        // Like the outer copy, this re-runs the constructor, so directives is copied again. redact
        // uses it to replace the nested lists and themes while keeping text, title and
        // image_width_ratio.
        fun copy(
            text: String? = this.text,
            title: String? = this.title,
            directives: List<Directive> = this.directives,
            image_width_ratio: Float? = this.image_width_ratio,
            theme: Theme? = this.theme,
            dark_theme: Theme? = this.dark_theme,
            unknownFields: ByteString = this.unknownFields
        ): Suggest = Suggest(
            text,
            title,
            directives,
            image_width_ratio,
            theme,
            dark_theme,
            unknownFields
        )

        // image_width_ratio is compared as a boxed Float, so NaN equals NaN and 0.0 does not equal
        // -0.0 here, unlike primitive float comparison.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Suggest) return false
            return unknownFields == other.unknownFields &&
                    text == other.text && title == other.title && directives == other.directives && image_width_ratio == other.image_width_ratio && theme == other.theme && dark_theme == other.dark_theme
        }

        // Same cached scheme as the outer hash. The directives and the two themes contribute their
        // own hashCode, so a deep tree is hashed once per message and cached at every level.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + text.hashCode()
                result = result * 37 + title.hashCode()
                result = result * 37 + directives.hashCode()
                result = result * 37 + image_width_ratio.hashCode()
                result = result * 37 + theme.hashCode()
                result = result * 37 + dark_theme.hashCode()
                hashCode = result
            }
            return result
        }

        // The ratio and the themes print through their own toString, without sanitize. Only text
        // and title pass through it.
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (text != null) result += """text=${sanitize(text)}"""
            if (title != null) result += """title=${sanitize(title)}"""
            if (directives.isNotEmpty()) result += """directives=$directives"""
            if (image_width_ratio != null) result += """image_width_ratio=$image_width_ratio"""
            if (theme != null) result += """theme=$theme"""
            if (dark_theme != null) result += """dark_theme=$dark_theme"""
            return result.joinToString(prefix = "Suggest{", separator = ", ", postfix = "}")
        }

        @Deprecated("Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
        override fun newBuilder(): Nothing = throw
                AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Four optional strings with no nested messages, so its adapter needs no recursion. A
        // Theme with every field null still counts as present when it is set on a Suggest, because
        // Suggest checks the Theme reference, not its contents.
        class Theme(
            @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                schemaIndex = 0
            )
            val image_url: String? = null,
            @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                schemaIndex = 1
            )
            val text_color: String? = null,
            @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                schemaIndex = 2
            )
            val border_color: String? = null,
            @field:WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                schemaIndex = 3
            )
            val fill_color: String? = null,
            unknownFields: ByteString = ByteString.EMPTY
        ) : Message<Theme, Nothing>(ADAPTER, unknownFields) {
            // There is no list to copy, so this just forwards to the constructor. Its main caller
            // is redact, which replaces only unknownFields.
            fun copy(
                image_url: String? = this.image_url,
                text_color: String? = this.text_color,
                border_color: String? = this.border_color,
                fill_color: String? = this.fill_color,
                unknownFields: ByteString = this.unknownFields
            ): Theme =
                Theme(image_url, text_color, border_color, fill_color, unknownFields)

            // Two themes with equal strings but different unknown bytes are not equal, so a
            // Suggest holding them is not equal either.
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Theme) return false
                return unknownFields == other.unknownFields &&
                        image_url == other.image_url && text_color == other.text_color && border_color == other.border_color && fill_color == other.fill_color
            }

            // With all four strings null, each step only multiplies by 37, giving u·37⁴. For
            // example, if the unknown bytes hash to 1, the result is 1874161.
            override fun hashCode(): Int {
                var result = hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + image_url.hashCode()
                    result = result * 37 + text_color.hashCode()
                    result = result * 37 + border_color.hashCode()
                    result = result * 37 + fill_color.hashCode()
                    hashCode = result
                }
                return result
            }

            override fun toString(): String {
                val result = mutableListOf<String>()
                if (image_url != null) result += """image_url=${sanitize(image_url)}"""
                if (text_color != null) result += """text_color=${sanitize(text_color)}"""
                if (border_color != null) result += """border_color=${sanitize(border_color)}"""
                if (fill_color != null) result += """fill_color=${sanitize(fill_color)}"""
                return result.joinToString(prefix = "Theme{", separator = ", ", postfix = "}")
            }

            @Deprecated("Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
            override fun newBuilder(): Nothing = throw
                    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            companion object {
                // @JvmField exposes ADAPTER as a static field, which the WireField annotations on
                // Suggest point to by name. The type URL identifies this message when it is packed
                // into an Any, and the adapter is declared as proto2.
                @JvmField
                val ADAPTER: ProtoAdapter<Theme> = object : ProtoAdapter<Theme>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Theme::class,
                    "type.googleapis.com/VinsResponse.Suggest.Theme",
                    PROTO_2,
                    null,
                    "alice_state.proto"
                ) {
                    // This must agree byte for byte with encode, because the writer uses it to
                    // size the length prefix of an enclosing message. A null string adds 0. For
                    // example, text_color "ab" adds 4 bytes: 1 key byte, 1 length byte and 2 data
                    // bytes.
                    override fun encodedSize(value: Theme): Int = value.unknownFields.size +
                            ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) +
                            ProtoAdapter.STRING.encodedSizeWithTag(2, value.text_color) +
                            ProtoAdapter.STRING.encodedSizeWithTag(3, value.border_color) +
                            ProtoAdapter.STRING.encodedSizeWithTag(4, value.fill_color)

                    // Fields go out in tag order, and the stored unknown bytes always go last. As
                    // a result, a decoded-then-encoded Theme can move unrecognised tags after the
                    // known ones, though the decoded result is the same.
                    override fun encode(writer: ProtoWriter, value: Theme) {
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url)
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_color)
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.border_color)
                        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fill_color)
                        writer.writeBytes(value.unknownFields)
                    }

                    // ReverseProtoWriter fills its buffer from the end, so the calls run in the
                    // opposite order to the forward encode: unknown bytes first, then tag 4 down
                    // to tag 1. This yields the same byte layout. Reordering these lines would
                    // change the output bytes.
                    override fun encode(writer: ReverseProtoWriter, value: Theme) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fill_color)
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.border_color)
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_color)
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url)
                    }

                    // Each field starts as null so that an absent tag stays absent. If a tag
                    // repeats, the later value replaces the earlier one.
                    override fun decode(reader: ProtoReader): Theme {
                        var image_url: String? = null
                        var text_color: String? = null
                        var border_color: String? = null
                        var fill_color: String? = null
                        // forEachTag reads tags only up to the end of this message's length, hands
                        // each tag to the lambda, and returns the bytes that readUnknownField
                        // captured. Every unlisted tag must go to readUnknownField, because it
                        // consumes that field's value.
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> image_url = ProtoAdapter.STRING.decode(reader)
                                2 -> text_color = ProtoAdapter.STRING.decode(reader)
                                3 -> border_color = ProtoAdapter.STRING.decode(reader)
                                4 -> fill_color = ProtoAdapter.STRING.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return Theme(
                            image_url = image_url,
                            text_color = text_color,
                            border_color = border_color,
                            fill_color = fill_color,
                            unknownFields = unknownFields
                        )
                    }

                    // No Theme field is marked redacted, so only unknownFields is dropped and all
                    // four strings are kept.
                    override fun redact(value: Theme): Theme = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }

                private const val serialVersionUID: Long = 0L
            }
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Suggest> = object : ProtoAdapter<Suggest>(
                FieldEncoding.LENGTH_DELIMITED,
                Suggest::class,
                "type.googleapis.com/VinsResponse.Suggest",
                PROTO_2,
                null,
                "alice_state.proto"
            ) {
                // Each set Theme adds its key, a length varint and its own encodedSize. A set
                // image_width_ratio always adds 5 bytes: a 1-byte key for tag 4 and a fixed 32-bit
                // float. The directives list adds one key-plus-length record per element and
                // nothing when empty.
                override fun encodedSize(value: Suggest): Int = value.unknownFields.size +
                        ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) +
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) +
                        Directive.ADAPTER.asRepeated().encodedSizeWithTag(3, value.directives) +
                        ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.image_width_ratio) +
                        Theme.ADAPTER.encodedSizeWithTag(5, value.theme) +
                        Theme.ADAPTER.encodedSizeWithTag(6, value.dark_theme)

                override fun encode(writer: ProtoWriter, value: Suggest) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
                    // asRepeated writes each Directive under tag 3 as a separate length-delimited
                    // record rather than a packed block.
                    Directive.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.directives)
                    ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.image_width_ratio)
                    Theme.ADAPTER.encodeWithTag(writer, 5, value.theme)
                    Theme.ADAPTER.encodeWithTag(writer, 6, value.dark_theme)
                    writer.writeBytes(value.unknownFields)
                }

                // This is the reverse-writer mirror of the encode above. dark_theme goes first so
                // that it ends up after theme, and text goes last so that it ends up first.
                override fun encode(writer: ReverseProtoWriter, value: Suggest) {
                    writer.writeBytes(value.unknownFields)
                    Theme.ADAPTER.encodeWithTag(writer, 6, value.dark_theme)
                    Theme.ADAPTER.encodeWithTag(writer, 5, value.theme)
                    ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.image_width_ratio)
                    Directive.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.directives)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
                }

                // directives starts as an empty mutable list rather than null, because a repeated
                // field has no absent state. It ends up empty when no tag 3 arrives.
                override fun decode(reader: ProtoReader): Suggest {
                    var text: String? = null
                    var title: String? = null
                    val directives = mutableListOf<Directive>()
                    var image_width_ratio: Float? = null
                    var theme: Theme? = null
                    var dark_theme: Theme? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> text = ProtoAdapter.STRING.decode(reader)
                            2 -> title = ProtoAdapter.STRING.decode(reader)
                            // Each tag-3 record is decoded fully by the Directive adapter before
                            // the loop reads the next tag. The list keeps the wire order,
                            // duplicates included.
                            3 -> directives.add(Directive.ADAPTER.decode(reader))
                            4 -> image_width_ratio = ProtoAdapter.FLOAT.decode(reader)
                            5 -> theme = Theme.ADAPTER.decode(reader)
                            6 -> dark_theme = Theme.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Suggest(
                        text = text,
                        title = title,
                        directives = directives,
                        image_width_ratio = image_width_ratio,
                        theme = theme,
                        dark_theme = dark_theme,
                        unknownFields = unknownFields
                    )
                }

                // The themes are redacted only when present, and each Directive passes through its
                // own adapter's redact. text, title and image_width_ratio are kept as they are.
                override fun redact(value: Suggest): Suggest = value.copy(
                    directives = value.directives.redactElements(Directive.ADAPTER),
                    theme = value.theme?.let(Theme.ADAPTER::redact),
                    dark_theme = value.dark_theme?.let(Theme.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VinsResponse> = object : ProtoAdapter<VinsResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            VinsResponse::class,
            "type.googleapis.com/VinsResponse",
            PROTO_2,
            null,
            "alice_state.proto"
        ) {
            // Tag 8 still fits in a one-byte key, so dialog_id "x" adds 3 bytes. A text_only that
            // is set, true or false, adds 2 bytes: 1 key byte and 1 varint byte. Only null adds
            // nothing.
            override fun encodedSize(value: VinsResponse): Int = value.unknownFields.size +
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.output_speech) +
                    Suggest.ADAPTER.asRepeated().encodedSizeWithTag(2, value.suggests) +
                    ProtoAdapter.BOOL.encodedSizeWithTag(3, value.text_only) +
                    ProtoAdapter.STRING.encodedSizeWithTag(4, value.div_card) +
                    ProtoAdapter.STRING.encodedSizeWithTag(5, value.payload) +
                    ProtoAdapter.STRING.encodedSizeWithTag(8, value.dialog_id)

            // dialog_id is written under tag 8 right after tag 5, and the unknown bytes, which may
            // hold tags 6 or 7, follow them all.
            override fun encode(writer: ProtoWriter, value: VinsResponse) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.output_speech)
                Suggest.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.suggests)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.text_only)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.div_card)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.payload)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.dialog_id)
                writer.writeBytes(value.unknownFields)
            }

            // The mirror of the forward encode: unknown bytes, then tags 8, 5, 4, 3 and 2, then 1
            // last, so that output_speech ends up at the front.
            override fun encode(writer: ReverseProtoWriter, value: VinsResponse) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.dialog_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.payload)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.div_card)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.text_only)
                Suggest.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.suggests)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.output_speech)
            }

            // output_speech, the flag and the strings use last-one-wins assignment, while suggests
            // collects every tag-2 record in wire order.
            override fun decode(reader: ProtoReader): VinsResponse {
                var output_speech: String? = null
                val suggests = mutableListOf<Suggest>()
                var text_only: Boolean? = null
                var div_card: String? = null
                var payload: String? = null
                var dialog_id: String? = null
                // Tags 6 and 7, along with any other number not listed here, fall through to
                // readUnknownField. They are therefore kept in unknownFields and re-emitted by
                // encode.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> output_speech = ProtoAdapter.STRING.decode(reader)
                        2 -> suggests.add(Suggest.ADAPTER.decode(reader))
                        3 -> text_only = ProtoAdapter.BOOL.decode(reader)
                        4 -> div_card = ProtoAdapter.STRING.decode(reader)
                        5 -> payload = ProtoAdapter.STRING.decode(reader)
                        8 -> dialog_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VinsResponse(
                    output_speech = output_speech,
                    suggests = suggests,
                    text_only = text_only,
                    div_card = div_card,
                    payload = payload,
                    dialog_id = dialog_id,
                    unknownFields = unknownFields
                )
            }

            // The strings, including payload and div_card, are kept. Only unknownFields is
            // cleared, and each Suggest is redacted recursively, which in turn clears its themes'
            // and directives' unknown bytes.
            override fun redact(value: VinsResponse): VinsResponse = value.copy(
                suggests = value.suggests.redactElements(Suggest.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
