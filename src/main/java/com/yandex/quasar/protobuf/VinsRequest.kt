/*
 * Defines a protobuf request message with twenty-one optional fields, plus the Wire adapter that
 * converts it to and from the binary wire format. Decoding fills nullable locals tag by tag and
 * then builds an immutable instance. Encoding writes each non-null field with its tag, and
 * unrecognized bytes are kept in unknownFields so they survive a round trip. The nested
 * RequestType enum has its own adapter; the message adapter uses it for tag 18. Equality, hashing,
 * copying and redaction all cover the same field list, so a new field must be added to every one
 * of these places together.
 */
package com.yandex.quasar.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString
import ru.yandex.quark.protos.data.eventsource.TEventSource
import ru.yandex.quasar.protobuf.DialogType
import kotlin.DeprecationLevel

/**
 * Immutable proto2 message in which every field is nullable and null means absent from the wire.
 * The tag numbers are not contiguous: tags 14 to 16 and 24 are not declared, so input bytes with
 * those tags end up in unknownFields. The schemaIndex values, by contrast, run 0 to 20 in
 * declaration order. The annotations name the adapter used for each field's value.
 */
public class VinsRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
    )
    public val id: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
    )
    public val event_json: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2,
    )
    public val reset_session: Boolean? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 3,
    )
    public val is_silent: Boolean? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 4,
    )
    public val is_enqueued: Boolean? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 5,
    )
    public val is_parallel: Boolean? = null,
    @field:WireField(
        tag = 7,
        adapter = "ru.yandex.quark.protos.data.eventsource.TEventSource#ADAPTER",
        schemaIndex = 6,
    )
    public val event_source: TEventSource? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 7,
    )
    public val ignore_answer: Boolean? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 8,
    )
    public val is_reminder: Boolean? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 9,
    )
    public val is_prefetch: Boolean? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 10,
    )
    public val is_ignore_critical_update: Boolean? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 11,
    )
    public val voice_session: Boolean? = null,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 12,
    )
    public val starting_silence_timeout_ms: Long? = null,
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 13,
    )
    public val dialog_id: String? = null,
    @field:WireField(
        tag = 18,
        adapter = "com.yandex.quasar.protobuf.VinsRequest${'$'}RequestType#ADAPTER",
        schemaIndex = 14,
    )
    public val request_type: VinsRequest.RequestType? = null,
    @field:WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 15,
    )
    public val use_light_payload: Boolean? = null,
    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 16,
    )
    public val save_context: Boolean? = null,
    @field:WireField(
        tag = 21,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 17,
    )
    public val pers_id: String? = null,
    @field:WireField(
        tag = 22,
        adapter = "ru.yandex.quasar.protobuf.DialogType#ADAPTER",
        schemaIndex = 18,
    )
    public val dialog_type: DialogType? = null,
    @field:WireField(
        tag = 23,
        adapter = "com.yandex.quasar.protobuf.TAlice2ModeInfo#ADAPTER",
        schemaIndex = 19,
    )
    public val alice_2_settings: TAlice2ModeInfo? = null,
    @field:WireField(
        tag = 25,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 20,
    )
    public val folder_id: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VinsRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // Always throws AssertionError, and the HIDDEN deprecation keeps it out of reach from Kotlin
    // source; use copy to derive a modified instance instead.
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Returns a new instance in which each argument defaults to the current value, so callers pass
    // only the fields they change. For example, copy(is_silent = false) keeps the other twenty
    // fields and unknownFields and replaces only tag 4.
    public fun copy(
        id: String? = this.id,
        event_json: String? = this.event_json,
        reset_session: Boolean? = this.reset_session,
        is_silent: Boolean? = this.is_silent,
        is_enqueued: Boolean? = this.is_enqueued,
        is_parallel: Boolean? = this.is_parallel,
        event_source: TEventSource? = this.event_source,
        ignore_answer: Boolean? = this.ignore_answer,
        is_reminder: Boolean? = this.is_reminder,
        is_prefetch: Boolean? = this.is_prefetch,
        is_ignore_critical_update: Boolean? = this.is_ignore_critical_update,
        voice_session: Boolean? = this.voice_session,
        starting_silence_timeout_ms: Long? = this.starting_silence_timeout_ms,
        dialog_id: String? = this.dialog_id,
        request_type: VinsRequest.RequestType? = this.request_type,
        use_light_payload: Boolean? = this.use_light_payload,
        save_context: Boolean? = this.save_context,
        pers_id: String? = this.pers_id,
        dialog_type: DialogType? = this.dialog_type,
        alice_2_settings: TAlice2ModeInfo? = this.alice_2_settings,
        folder_id: String? = this.folder_id,
        unknownFields: ByteString = this.unknownFields,
    ): VinsRequest = VinsRequest(id, event_json, reset_session,
            is_silent, is_enqueued, is_parallel,
            event_source, ignore_answer, is_reminder,
            is_prefetch, is_ignore_critical_update, voice_session,
            starting_silence_timeout_ms, dialog_id, request_type,
            use_light_payload, save_context, pers_id, dialog_type,
            alice_2_settings, folder_id, unknownFields)

    // Compares unknownFields before any declared field. Two messages with identical declared
    // fields are unequal if one of them carried extra unrecognized bytes from decoding. Nested
    // messages and enums are compared with their own equals.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VinsRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (event_json != other.event_json) return false
        if (reset_session != other.reset_session) return false
        if (is_silent != other.is_silent) return false
        if (is_enqueued != other.is_enqueued) return false
        if (is_parallel != other.is_parallel) return false
        if (event_source != other.event_source) return false
        if (ignore_answer != other.ignore_answer) return false
        if (is_reminder != other.is_reminder) return false
        if (is_prefetch != other.is_prefetch) return false
        if (is_ignore_critical_update != other.is_ignore_critical_update) return false
        if (voice_session != other.voice_session) return false
        if (starting_silence_timeout_ms != other.starting_silence_timeout_ms) return false
        if (dialog_id != other.dialog_id) return false
        if (request_type != other.request_type) return false
        if (use_light_payload != other.use_light_payload) return false
        if (save_context != other.save_context) return false
        if (pers_id != other.pers_id) return false
        if (dialog_type != other.dialog_type) return false
        if (alice_2_settings != other.alice_2_settings) return false
        if (folder_id != other.folder_id) return false
        return true
    }

    // Caches the hash in the base class field, where 0 means "not yet computed". The hash folds
    // every field in declaration order as result * 37 + fieldHash, with null contributing 0. For
    // example, with only unknownFields hashing to h and id hashing to k, the first two steps give
    // h, then h * 37 + k. If the final sum happens to be 0, the value is recomputed on every call.
    override fun hashCode(): Int {
        var result = super.hashCode
        // Because instances are immutable, a cached nonzero value stays valid for the life of the
        // object.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (id?.hashCode() ?: 0)
            result = result * 37 + (event_json?.hashCode() ?: 0)
            result = result * 37 + (reset_session?.hashCode() ?: 0)
            result = result * 37 + (is_silent?.hashCode() ?: 0)
            result = result * 37 + (is_enqueued?.hashCode() ?: 0)
            result = result * 37 + (is_parallel?.hashCode() ?: 0)
            result = result * 37 + (event_source?.hashCode() ?: 0)
            result = result * 37 + (ignore_answer?.hashCode() ?: 0)
            result = result * 37 + (is_reminder?.hashCode() ?: 0)
            result = result * 37 + (is_prefetch?.hashCode() ?: 0)
            result = result * 37 + (is_ignore_critical_update?.hashCode() ?: 0)
            result = result * 37 + (voice_session?.hashCode() ?: 0)
            result = result * 37 + (starting_silence_timeout_ms?.hashCode() ?: 0)
            result = result * 37 + (dialog_id?.hashCode() ?: 0)
            result = result * 37 + (request_type?.hashCode() ?: 0)
            result = result * 37 + (use_light_payload?.hashCode() ?: 0)
            result = result * 37 + (save_context?.hashCode() ?: 0)
            result = result * 37 + (pers_id?.hashCode() ?: 0)
            result = result * 37 + (dialog_type?.hashCode() ?: 0)
            result = result * 37 + (alice_2_settings?.hashCode() ?: 0)
            result = result * 37 + (folder_id?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    // Lists only non-null fields, in declaration order, and passes string fields through sanitize
    // so that their contents cannot break the brace and comma layout. For example, an instance
    // with only id = "a" and is_silent = true renders as VinsRequest{id=a, is_silent=true}. Nested
    // messages and enums use their own toString.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (id != null) result += """id=${sanitize(id)}"""
        if (event_json != null) result += """event_json=${sanitize(event_json)}"""
        if (reset_session != null) result += """reset_session=$reset_session"""
        if (is_silent != null) result += """is_silent=$is_silent"""
        if (is_enqueued != null) result += """is_enqueued=$is_enqueued"""
        if (is_parallel != null) result += """is_parallel=$is_parallel"""
        if (event_source != null) result += """event_source=$event_source"""
        if (ignore_answer != null) result += """ignore_answer=$ignore_answer"""
        if (is_reminder != null) result += """is_reminder=$is_reminder"""
        if (is_prefetch != null) result += """is_prefetch=$is_prefetch"""
        if (is_ignore_critical_update != null) result +=
                """is_ignore_critical_update=$is_ignore_critical_update"""
        if (voice_session != null) result += """voice_session=$voice_session"""
        if (starting_silence_timeout_ms != null) result +=
                """starting_silence_timeout_ms=$starting_silence_timeout_ms"""
        if (dialog_id != null) result += """dialog_id=${sanitize(dialog_id)}"""
        if (request_type != null) result += """request_type=$request_type"""
        if (use_light_payload != null) result += """use_light_payload=$use_light_payload"""
        if (save_context != null) result += """save_context=$save_context"""
        if (pers_id != null) result += """pers_id=${sanitize(pers_id)}"""
        if (dialog_type != null) result += """dialog_type=$dialog_type"""
        if (alice_2_settings != null) result += """alice_2_settings=$alice_2_settings"""
        if (folder_id != null) result += """folder_id=${sanitize(folder_id)}"""
        // An instance with every field null yields VinsRequest{}, since joinToString still adds
        // the prefix and postfix.
        return result.joinToString(prefix = "VinsRequest{", separator = ", ", postfix = "}")
    }

    // Enum whose value is the integer written on the wire for tag 18; the constant names are not
    // what is sent.
    public enum class RequestType(
        override val `value`: Int,
    ) : WireEnum {
        UNKNOWN(0),
        TEXT_INPUT(1),
        VOICE_INPUT(2),
        MUSIC_INPUT(3),
        VOICEPRINT_MATCH(4),
        RECOGNIZE(5),
        HYBRID_ASR(6),
        YABIO_CONTEXT(7),
        ;

        public companion object {
            /**
             * The adapter reads and writes varints under proto2 rules, with UNKNOWN passed as the
             * enum's identity constant. Mapping from integers goes through fromValue below.
             */
            @JvmField
            public val ADAPTER: ProtoAdapter<RequestType> = object : EnumAdapter<RequestType>(
                    RequestType::class, Syntax.PROTO_2, UNKNOWN
                ) {
                // Delegates to the companion lookup so the adapter and Java callers share one
                // mapping.
                override fun fromValue(`value`: Int): RequestType? = RequestType.fromValue(value)
            }

            @JvmStatic
            public fun fromValue(`value`: Int): RequestType? = when (value) {
                0 -> UNKNOWN
                1 -> TEXT_INPUT
                2 -> VOICE_INPUT
                3 -> MUSIC_INPUT
                4 -> VOICEPRINT_MATCH
                5 -> RECOGNIZE
                6 -> HYBRID_ASR
                7 -> YABIO_CONTEXT
                else -> null
            }
        }
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<VinsRequest> = object : ProtoAdapter<VinsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
          VinsRequest::class, 
          "type.googleapis.com/QuarkProtos.VinsRequest", 
          Syntax.PROTO_2, 
          null, 
          "vins_request.proto"
        ) {
            // Sums the raw unknownFields length with the tagged size of each field; a null field
            // contributes 0, matching what encode skips. For example, reset_session = true at tag
            // 3 costs 2 bytes: a one-byte key (3 shl 3 = 24) plus a one-byte varint. folder_id =
            // "ab" at tag 25 costs 5 bytes: a two-byte key, since 25 shl 3 or 2 = 202 exceeds 127,
            // plus one length byte and two data bytes.
            override fun encodedSize(`value`: VinsRequest): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.event_json)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.reset_session)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_silent)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_enqueued)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_parallel)
                size += TEventSource.ADAPTER.encodedSizeWithTag(7, value.event_source)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.ignore_answer)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_reminder)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_prefetch)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_ignore_critical_update)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.voice_session)
                size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.starting_silence_timeout_ms)
                size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.dialog_id)
                size += RequestType.ADAPTER.encodedSizeWithTag(18, value.request_type)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(19, value.use_light_payload)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(20, value.save_context)
                size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.pers_id)
                size += DialogType.ADAPTER.encodedSizeWithTag(22, value.dialog_type)
                size += TAlice2ModeInfo.ADAPTER.encodedSizeWithTag(23, value.alice_2_settings)
                size += ProtoAdapter.STRING.encodedSizeWithTag(25, value.folder_id)
                return size
            }

            // Forward writer: emits fields in ascending tag order and appends unknownFields last,
            // so re-encoding a decoded message places the unrecognized bytes after all known
            // fields.
            override fun encode(writer: ProtoWriter, `value`: VinsRequest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_json)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reset_session)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_silent)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_enqueued)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_parallel)
                TEventSource.ADAPTER.encodeWithTag(writer, 7, value.event_source)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.ignore_answer)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_reminder)
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_prefetch)
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_ignore_critical_update)
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.voice_session)
                ProtoAdapter.INT64.encodeWithTag(writer, 13, value.starting_silence_timeout_ms)
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.dialog_id)
                RequestType.ADAPTER.encodeWithTag(writer, 18, value.request_type)
                ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.use_light_payload)
                ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.save_context)
                ProtoAdapter.STRING.encodeWithTag(writer, 21, value.pers_id)
                DialogType.ADAPTER.encodeWithTag(writer, 22, value.dialog_type)
                TAlice2ModeInfo.ADAPTER.encodeWithTag(writer, 23, value.alice_2_settings)
                ProtoAdapter.STRING.encodeWithTag(writer, 25, value.folder_id)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writer fills its buffer from the end, so fields are written in descending
            // tag order and unknownFields first. The finished bytes then come out in the same
            // order as the forward encoder produces. Keep the two lists mirrored when adding
            // fields.
            override fun encode(writer: ReverseProtoWriter, `value`: VinsRequest) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 25, value.folder_id)
                TAlice2ModeInfo.ADAPTER.encodeWithTag(writer, 23, value.alice_2_settings)
                DialogType.ADAPTER.encodeWithTag(writer, 22, value.dialog_type)
                ProtoAdapter.STRING.encodeWithTag(writer, 21, value.pers_id)
                ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.save_context)
                ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.use_light_payload)
                RequestType.ADAPTER.encodeWithTag(writer, 18, value.request_type)
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.dialog_id)
                ProtoAdapter.INT64.encodeWithTag(writer, 13, value.starting_silence_timeout_ms)
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.voice_session)
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_ignore_critical_update)
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_prefetch)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_reminder)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.ignore_answer)
                TEventSource.ADAPTER.encodeWithTag(writer, 7, value.event_source)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_parallel)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_enqueued)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_silent)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reset_session)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_json)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Starts every field at null so that a tag absent from the input stays absent in the
            // result; the DEFAULT_ constants below are not substituted here.
            override fun decode(reader: ProtoReader): VinsRequest {
                var id: String? = null
                var event_json: String? = null
                var reset_session: Boolean? = null
                var is_silent: Boolean? = null
                var is_enqueued: Boolean? = null
                var is_parallel: Boolean? = null
                var event_source: TEventSource? = null
                var ignore_answer: Boolean? = null
                var is_reminder: Boolean? = null
                var is_prefetch: Boolean? = null
                var is_ignore_critical_update: Boolean? = null
                var voice_session: Boolean? = null
                var starting_silence_timeout_ms: Long? = null
                var dialog_id: String? = null
                var request_type: VinsRequest.RequestType? = null
                var use_light_payload: Boolean? = null
                var save_context: Boolean? = null
                var pers_id: String? = null
                var dialog_type: DialogType? = null
                var alice_2_settings: TAlice2ModeInfo? = null
                var folder_id: String? = null
                // forEachTag runs the block once per field read from the input and returns the
                // bytes collected through readUnknownField and addUnknownField. If a tag occurs
                // more than once, each assignment replaces the earlier value, so the last
                // occurrence wins, including for the nested message tags 7 and 23.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> event_json = ProtoAdapter.STRING.decode(reader)
                        3 -> reset_session = ProtoAdapter.BOOL.decode(reader)
                        4 -> is_silent = ProtoAdapter.BOOL.decode(reader)
                        5 -> is_enqueued = ProtoAdapter.BOOL.decode(reader)
                        6 -> is_parallel = ProtoAdapter.BOOL.decode(reader)
                        7 -> event_source = TEventSource.ADAPTER.decode(reader)
                        8 -> ignore_answer = ProtoAdapter.BOOL.decode(reader)
                        9 -> is_reminder = ProtoAdapter.BOOL.decode(reader)
                        10 -> is_prefetch = ProtoAdapter.BOOL.decode(reader)
                        11 -> is_ignore_critical_update = ProtoAdapter.BOOL.decode(reader)
                        12 -> voice_session = ProtoAdapter.BOOL.decode(reader)
                        13 -> starting_silence_timeout_ms = ProtoAdapter.INT64.decode(reader)
                        17 -> dialog_id = ProtoAdapter.STRING.decode(reader)
                        // Unrecognized enum values are kept as unknown fields.
                        18 -> try {
                            request_type = RequestType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Re-records the unmatched number as a varint under the same tag, so
                            // encoding this instance writes it back. For example, a request_type
                            // of 9 leaves request_type null and keeps 9 in unknownFields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        19 -> use_light_payload = ProtoAdapter.BOOL.decode(reader)
                        20 -> save_context = ProtoAdapter.BOOL.decode(reader)
                        21 -> pers_id = ProtoAdapter.STRING.decode(reader)
                        // Same handling as tag 18: an unmatched DialogType number is kept as an
                        // unknown varint instead of failing the whole decode.
                        22 -> try {
                            dialog_type = DialogType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        23 -> alice_2_settings = TAlice2ModeInfo.ADAPTER.decode(reader)
                        25 -> folder_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Builds the immutable result only after every tag has been consumed, passing in
                // the collected unknown bytes.
                return VinsRequest(
                    id = id,
                    event_json = event_json,
                    reset_session = reset_session,
                    is_silent = is_silent,
                    is_enqueued = is_enqueued,
                    is_parallel = is_parallel,
                    event_source = event_source,
                    ignore_answer = ignore_answer,
                    is_reminder = is_reminder,
                    is_prefetch = is_prefetch,
                    is_ignore_critical_update = is_ignore_critical_update,
                    voice_session = voice_session,
                    starting_silence_timeout_ms = starting_silence_timeout_ms,
                    dialog_id = dialog_id,
                    request_type = request_type,
                    use_light_payload = use_light_payload,
                    save_context = save_context,
                    pers_id = pers_id,
                    dialog_type = dialog_type,
                    alice_2_settings = alice_2_settings,
                    folder_id = folder_id,
                    unknownFields = unknownFields
                )
            }

            // Produces a copy with unknownFields cleared and the two nested messages passed
            // through their own adapters' redact. Every other field is copied unchanged, so redact
            // alters only tags 7 and 23 and the unknown bytes.
            override fun redact(`value`: VinsRequest): VinsRequest = value.copy(
                event_source = value.event_source?.let(TEventSource.ADAPTER::redact),
                alice_2_settings = value.alice_2_settings?.let(TAlice2ModeInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed serialization version for the message class, so the serialized form does not
         * depend on a computed class hash.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * proto2 default values exposed for readers. A null field in an instance is not replaced
         * by these values anywhere in this class.
         */
        public const val DEFAULT_IGNORE_ANSWER: Boolean = false

        public const val DEFAULT_IS_ENQUEUED: Boolean = false

        public const val DEFAULT_IS_IGNORE_CRITICAL_UPDATE: Boolean = false

        public const val DEFAULT_IS_PARALLEL: Boolean = false

        public const val DEFAULT_IS_PREFETCH: Boolean = false

        public const val DEFAULT_IS_REMINDER: Boolean = false

        /**
         * The only default here that is true, so treating a null is_silent as false would differ
         * from the declared default.
         */
        public const val DEFAULT_IS_SILENT: Boolean = true

        public const val DEFAULT_RESET_SESSION: Boolean = false

        public const val DEFAULT_VOICE_SESSION: Boolean = false
    }
}
