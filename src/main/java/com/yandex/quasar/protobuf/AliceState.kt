/*
 * Defines the proto2 message AliceState with thirteen optional fields, a nested RequestState
 * message and two enums, State and Error, each paired with a Wire ProtoAdapter that turns
 * instances into wire bytes and back. To encode, a caller goes through ADAPTER, which writes each
 * non-null field under its tag with that field type's own adapter and then appends the retained
 * unknownFields bytes. To decode, ADAPTER walks the tags, fills local variables and builds one new
 * immutable instance, keeping any tag it does not recognise in unknownFields. Instances are never
 * mutated: copy and redact build new ones, and hashCode caches its result in the Message base
 * class.
 */
package com.yandex.quasar.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.Internal
import okio.ByteString
import ru.yandex.quark.protos.data.eventsource.TEventSource

/**
 * Immutable message whose every field is nullable, with null meaning the field was absent on the
 * wire. Tags run 1 to 12 and then jump to 15. No field here uses tags 13 and 14, so decoding keeps
 * such data in unknownFields. schemaIndex follows declaration order, not tag number.
 */
class AliceState(
    @field:WireField(
        tag = 1,
        adapter = "com.yandex.quasar.protobuf.AliceState${'$'}State#ADAPTER",
        schemaIndex = 0
    )
    val state: AliceState.State? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1
    )
    val recognized_phrase: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.yandex.quasar.protobuf.VinsResponse#ADAPTER",
        schemaIndex = 2
    )
    val vins_response: VinsResponse? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        schemaIndex = 3
    )
    val doa_angle: Double? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 4
    )
    val has_startup_requirements: Boolean? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5
    )
    val activation_spotter_model: String? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 6
    )
    val request_id: String? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        schemaIndex = 7
    )
    val voice_power: Double? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 8
    )
    val has_speech: Boolean? = null,
    @field:WireField(
        tag = 10,
        adapter = "ru.yandex.quark.protos.data.eventsource.TEventSource#ADAPTER",
        schemaIndex = 9
    )
    val event_source: TEventSource? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 10
    )
    val is_connected: Boolean? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 11
    )
    val is_reminder_active: Boolean? = null,
    @field:WireField(
        tag = 15,
        adapter = "com.yandex.quasar.protobuf.AliceState${'$'}RequestState#ADAPTER",
        schemaIndex = 12
    )
    val request_state: AliceState.RequestState? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AliceState, Nothing>(ADAPTER, unknownFields) {
    // Hidden from Kotlin callers, so Kotlin code builds changed instances with copy instead.
    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    // Always throws, whatever the state of the message.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    // Field-wise equality that also compares unknownFields, so two messages with identical known
    // fields but different unrecognised bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AliceState) return false
        // Checking the raw unknown bytes first lets messages that carried different extra data
        // fail fast before any field is compared.
        if (unknownFields != other.unknownFields) return false
        if (state != other.state) return false
        if (recognized_phrase != other.recognized_phrase) return false
        if (vins_response != other.vins_response) return false
        if (doa_angle != other.doa_angle) return false
        if (has_startup_requirements != other.has_startup_requirements) return false
        if (activation_spotter_model != other.activation_spotter_model) return false
        if (request_id != other.request_id) return false
        if (voice_power != other.voice_power) return false
        if (has_speech != other.has_speech) return false
        if (event_source != other.event_source) return false
        if (is_connected != other.is_connected) return false
        if (is_reminder_active != other.is_reminder_active) return false
        if (request_state != other.request_state) return false
        return true
    }

    // The hash is cached in the Message base class, where 0 means not yet computed. A message
    // whose hash really works out to 0 is therefore recomputed on every call, but the result is
    // always the same.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash. A null field adds 0,
            // because Kotlin's hashCode on a null reference returns 0. For example, starting from
            // 0 with state = null, the running value stays 0*37 + 0 = 0.
            result = result * 37 + state.hashCode()
            result = result * 37 + recognized_phrase.hashCode()
            result = result * 37 + vins_response.hashCode()
            result = result * 37 + doa_angle.hashCode()
            result = result * 37 + has_startup_requirements.hashCode()
            result = result * 37 + activation_spotter_model.hashCode()
            result = result * 37 + request_id.hashCode()
            result = result * 37 + voice_power.hashCode()
            result = result * 37 + has_speech.hashCode()
            result = result * 37 + event_source.hashCode()
            result = result * 37 + is_connected.hashCode()
            result = result * 37 + is_reminder_active.hashCode()
            result = result * 37 + request_state.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Lists only the non-null fields, in declaration order, so an empty message prints as
    // AliceState{}. String fields go through Internal.sanitize before they are joined.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (state != null) result += """state=$state"""
        if (recognized_phrase != null) result += """recognized_phrase=${Internal.sanitize(recognized_phrase)}"""
        if (vins_response != null) result += """vins_response=$vins_response"""
        if (doa_angle != null) result += """doa_angle=$doa_angle"""
        if (has_startup_requirements != null) result += """has_startup_requirements=$has_startup_requirements"""
        if (activation_spotter_model != null)
                result += """activation_spotter_model=${Internal.sanitize(activation_spotter_model)}"""
        if (request_id != null) result += """request_id=${Internal.sanitize(request_id)}"""
        if (voice_power != null) result += """voice_power=$voice_power"""
        if (has_speech != null) result += """has_speech=$has_speech"""
        if (event_source != null) result += """event_source=$event_source"""
        if (is_connected != null) result += """is_connected=$is_connected"""
        if (is_reminder_active != null) result += """is_reminder_active=$is_reminder_active"""
        if (request_state != null) result += """request_state=$request_state"""
        return result.joinToString(prefix = "AliceState{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so omitted arguments are kept. Passing null
    // explicitly clears that field in the new instance, and the receiver is left unchanged.
    fun copy(
        state: AliceState.State? = this.state,
        recognized_phrase: String? = this.recognized_phrase,
        vins_response: VinsResponse? = this.vins_response,
        doa_angle: Double? = this.doa_angle,
        has_startup_requirements: Boolean? = this.has_startup_requirements,
        activation_spotter_model: String? = this.activation_spotter_model,
        request_id: String? = this.request_id,
        voice_power: Double? = this.voice_power,
        has_speech: Boolean? = this.has_speech,
        event_source: TEventSource? = this.event_source,
        is_connected: Boolean? = this.is_connected,
        is_reminder_active: Boolean? = this.is_reminder_active,
        request_state: AliceState.RequestState? = this.request_state,
        unknownFields: ByteString = this.unknownFields
    ): AliceState = AliceState(state, recognized_phrase, vins_response, doa_angle,
            has_startup_requirements, activation_spotter_model, request_id, voice_power,
            has_speech, event_source, is_connected, is_reminder_active, request_state,
            unknownFields)

    // Nested message whose declaration order differs from its tag order: dialog_id has tag 3 but
    // is declared before is_final, which has tag 2. The forward encoder follows declaration order,
    // so it writes tags in the order 1, 3, 2, 4.
    class RequestState(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 0
        )
        val request_text: String? = null,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 1
        )
        val dialog_id: String? = null,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 2
        )
        val is_final: Boolean? = null,
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 3
        )
        val is_recognition_started: Boolean? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<RequestState, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
            level = DeprecationLevel.HIDDEN,
            message = "Shouldn't be used in Kotlin"
        )
        override fun newBuilder(): Nothing = throw
                AssertionError("Builders are deprecated and only available in a javaInterop build; " +
                "see https://square.github.io/wire/wire_compiler/#kotlin")

        // Same contract as the outer equals: unknownFields take part in the comparison.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is RequestState) return false
            if (unknownFields != other.unknownFields) return false
            if (request_text != other.request_text) return false
            if (dialog_id != other.dialog_id) return false
            if (is_final != other.is_final) return false
            if (is_recognition_started != other.is_recognition_started) return false
            return true
        }

        // Uses the same caching scheme as the outer hashCode, with 0 standing for not yet cached,
        // and each step multiplies by 37.
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + request_text.hashCode()
                result = result * 37 + dialog_id.hashCode()
                result = result * 37 + is_final.hashCode()
                result = result * 37 + is_recognition_started.hashCode()
                super.hashCode = result
            }
            return result
        }

        // Omits null fields and sanitizes both string fields, so an empty instance prints as
        // RequestState{}.
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (request_text != null)
                    result += """request_text=${Internal.sanitize(request_text)}"""
            if (dialog_id != null) result += """dialog_id=${Internal.sanitize(dialog_id)}"""
            if (is_final != null) result += """is_final=$is_final"""
            if (is_recognition_started != null)
                    result += """is_recognition_started=$is_recognition_started"""
            return result.joinToString(prefix = "RequestState{", separator = ", ", postfix = "}")
        }

        // An omitted argument keeps the current value, while an explicit null clears that field in
        // the result.
        fun copy(
            request_text: String? = this.request_text,
            dialog_id: String? = this.dialog_id,
            is_final: Boolean? = this.is_final,
            is_recognition_started: Boolean? = this.is_recognition_started,
            unknownFields: ByteString = this.unknownFields
        ): RequestState = RequestState(request_text, dialog_id, is_final, is_recognition_started,
                unknownFields)

        // LENGTH_DELIMITED is used because an embedded RequestState is written as a length prefix
        // followed by its bytes. The strings give the type URL and the schema file name for this
        // message.
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<RequestState> = object : ProtoAdapter<RequestState>(
                FieldEncoding.LENGTH_DELIMITED, 
                RequestState::class, 
                "type.googleapis.com/AliceState.RequestState", 
                PROTO_2, 
                null, 
                "alice_state.proto"
            ) {
                // Must return exactly the number of bytes that encode writes, because the length
                // prefix of an enclosing message is taken from it. A null field adds nothing. For
                // example, is_final = true under tag 2 costs one tag byte plus one value byte,
                // which is 2.
                override fun encodedSize(value: RequestState): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.request_text)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.dialog_id)
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_final)
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_recognition_started)
                    return size
                }

                // Writes the known fields first and the unknown bytes last, so data this version
                // did not recognise is passed on unchanged.
                override fun encode(writer: ProtoWriter, value: RequestState) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.request_text)
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.dialog_id)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_final)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_recognition_started)
                    writer.writeBytes(value.unknownFields)
                }

                // A reverse writer fills its buffer from the end, so the calls run in the exact
                // opposite order of the forward encode. This makes the final byte stream match the
                // forward encode, with the unknown bytes still at the end.
                override fun encode(writer: ReverseProtoWriter, value: RequestState) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_recognition_started)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_final)
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.dialog_id)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.request_text)
                }

                // Each field starts out null and is set only when its tag appears. If a tag
                // appears twice, the later value overwrites the earlier one.
                override fun decode(reader: ProtoReader): RequestState {
                    var request_text: String? = null
                    var dialog_id: String? = null
                    var is_final: Boolean? = null
                    var is_recognition_started: Boolean? = null
                    // forEachTag runs the block once per tag and returns the bytes collected by
                    // readUnknownField for tags 1 to 4 are not among them.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> request_text = ProtoAdapter.STRING.decode(reader)
                            3 -> dialog_id = ProtoAdapter.STRING.decode(reader)
                            2 -> is_final = ProtoAdapter.BOOL.decode(reader)
                            4 -> is_recognition_started = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Fields whose tags never appeared stay null. The decoder does not apply any
                    // default value.
                    return RequestState(
                        request_text = request_text,
                        dialog_id = dialog_id,
                        is_final = is_final,
                        is_recognition_started = is_recognition_started,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are dropped. The string and boolean fields are copied
                // through as they are.
                override fun redact(value: RequestState): RequestState = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Constant version number used for Java serialization of this class.
            private const val serialVersionUID: Long = 0L

            // A missing is_final stays null after decoding. Code that wants false in that case has
            // to apply this constant itself.
            const val DEFAULT_IS_FINAL: Boolean = false
        }
    }

    // Each constant carries its wire number. No constant uses the number 4, so 4 and any other
    // unlisted number have no matching State.
    enum class State(
        override val value: Int
    ) : WireEnum {
        IDLE(0),
        LISTENING(1),
        SPEAKING(2),
        BUSY(3),
        SHAZAM(5),
        NONE(6);

        companion object {
            /**
             * An EnumAdapter built over State, with IDLE passed in as its identity value. Its
             * number lookup delegates to State.fromValue below.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<State> = object : EnumAdapter<State>(
                State::class, PROTO_2, IDLE)
            {
                override fun fromValue(value: Int): State? = State.fromValue(value)
            }

            /**
             * Returns null for any unlisted number, such as 4 or 7. The adapter then reports that
             * number through EnumConstantNotFoundException, which the outer decode catches.
             */
            @JvmStatic
            fun fromValue(value: Int): State? = when (value) {
                0 -> IDLE
                1 -> LISTENING
                2 -> SPEAKING
                3 -> BUSY
                5 -> SHAZAM
                6 -> NONE
                else -> null
            }
        }
    }

    // Error numbers run without gaps from 0 to 9. Any number outside that range maps to null.
    enum class Error(
        override val value: Int
    ) : WireEnum {
        ErrorOther(0),
        ErrorBlocked(1),
        ErrorDeviceNotReady(2),
        ErrorInterrupted(3),
        ErrorNetwork(4),
        ErrorNoSpeechDetected(5),
        ErrorServer(6),
        ErrorSpottingRejected(7),
        ErrorTimeout(8),
        ErrorAudioRecorder(9);

        companion object {
            /**
             * Enum adapter for Error, with ErrorOther passed as the identity value and number
             * lookup delegated to Error.fromValue.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Error> = object : EnumAdapter<Error>(
                Error::class, PROTO_2, ErrorOther)
            {
                override fun fromValue(value: Int): Error? = Error.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): Error? = when (value) {
                0 -> ErrorOther
                1 -> ErrorBlocked
                2 -> ErrorDeviceNotReady
                3 -> ErrorInterrupted
                4 -> ErrorNetwork
                5 -> ErrorNoSpeechDetected
                6 -> ErrorServer
                7 -> ErrorSpottingRejected
                8 -> ErrorTimeout
                9 -> ErrorAudioRecorder
                else -> null
            }
        }
    }

    // Holds the adapter that encodes and decodes the top-level message, along with its constants.
    companion object {
        /**
         * As with RequestState, the message is LENGTH_DELIMITED so that it can be embedded in
         * other messages behind a length prefix.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<AliceState> = object : ProtoAdapter<AliceState>(
            FieldEncoding.LENGTH_DELIMITED, 
            AliceState::class, 
            "type.googleapis.com/AliceState", 
            PROTO_2, 
            null, 
            "alice_state.proto"
        ) {
            // Sums the bytes for each field that encode writes, plus the retained unknown bytes,
            // so the result must change in step with both encode methods. A null field adds
            // nothing, and nested messages include their own tag and length prefix.
            override fun encodedSize(value: AliceState): Int {
                var size = value.unknownFields.size
                size += AliceState.State.ADAPTER.encodedSizeWithTag(1, value.state)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.recognized_phrase)
                size += VinsResponse.ADAPTER.encodedSizeWithTag(3, value.vins_response)
                size += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.doa_angle)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.has_startup_requirements)
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.activation_spotter_model)
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.request_id)
                size += ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.voice_power)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.has_speech)
                size += TEventSource.ADAPTER.encodedSizeWithTag(10, value.event_source)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_connected)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_reminder_active)
                size += AliceState.RequestState.ADAPTER.encodedSizeWithTag(15, value.request_state)
                return size
            }

            // Writes the fields in ascending tag order, 1 through 12 and then 15, followed by the
            // unknown bytes.
            override fun encode(writer: ProtoWriter, value: AliceState) {
                AliceState.State.ADAPTER.encodeWithTag(writer, 1, value.state)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.recognized_phrase)
                VinsResponse.ADAPTER.encodeWithTag(writer, 3, value.vins_response)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.doa_angle)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_startup_requirements)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.activation_spotter_model)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.request_id)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.voice_power)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_speech)
                TEventSource.ADAPTER.encodeWithTag(writer, 10, value.event_source)
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_connected)
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_reminder_active)
                AliceState.RequestState.ADAPTER.encodeWithTag(writer, 15, value.request_state)
                writer.writeBytes(value.unknownFields)
            }

            // Walks the forward order backwards, unknown bytes first and tag 1 last, because the
            // reverse writer builds its output from the end. Adding or reordering a field means
            // mirroring the change here as well as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: AliceState) {
                writer.writeBytes(value.unknownFields)
                AliceState.RequestState.ADAPTER.encodeWithTag(writer, 15, value.request_state)
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_reminder_active)
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_connected)
                TEventSource.ADAPTER.encodeWithTag(writer, 10, value.event_source)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_speech)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.voice_power)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.request_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.activation_spotter_model)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_startup_requirements)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.doa_angle)
                VinsResponse.ADAPTER.encodeWithTag(writer, 3, value.vins_response)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.recognized_phrase)
                AliceState.State.ADAPTER.encodeWithTag(writer, 1, value.state)
            }

            // Every field starts as null and is filled only when its tag is read. An embedded
            // message read twice replaces the earlier one rather than being merged with it.
            override fun decode(reader: ProtoReader): AliceState {
                var state: AliceState.State? = null
                var recognized_phrase: String? = null
                var vins_response: VinsResponse? = null
                var doa_angle: Double? = null
                var has_startup_requirements: Boolean? = null
                var activation_spotter_model: String? = null
                var request_id: String? = null
                var voice_power: Double? = null
                var has_speech: Boolean? = null
                var event_source: TEventSource? = null
                var is_connected: Boolean? = null
                var is_reminder_active: Boolean? = null
                var request_state: AliceState.RequestState? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A state number that has no State constant, such as 4, makes the enum
                        // adapter throw. Catching the exception keeps decoding going and leaves
                        // state null.
                        1 -> try {
                            state = AliceState.State.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown fields
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> recognized_phrase = ProtoAdapter.STRING.decode(reader)
                        3 -> vins_response = VinsResponse.ADAPTER.decode(reader)
                        4 -> doa_angle = ProtoAdapter.DOUBLE.decode(reader)
                        5 -> has_startup_requirements = ProtoAdapter.BOOL.decode(reader)
                        6 -> activation_spotter_model = ProtoAdapter.STRING.decode(reader)
                        7 -> request_id = ProtoAdapter.STRING.decode(reader)
                        8 -> voice_power = ProtoAdapter.DOUBLE.decode(reader)
                        9 -> has_speech = ProtoAdapter.BOOL.decode(reader)
                        10 -> event_source = TEventSource.ADAPTER.decode(reader)
                        11 -> is_connected = ProtoAdapter.BOOL.decode(reader)
                        12 -> is_reminder_active = ProtoAdapter.BOOL.decode(reader)
                        // The nested message is decoded by its own adapter, which reads only the
                        // bytes covered by the length prefix.
                        15 -> request_state = AliceState.RequestState.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Absent fields stay null here, including has_startup_requirements.
                // DEFAULT_HAS_STARTUP_REQUIREMENTS is not applied by the decoder.
                return AliceState(
                    state = state,
                    recognized_phrase = recognized_phrase,
                    vins_response = vins_response,
                    doa_angle = doa_angle,
                    has_startup_requirements = has_startup_requirements,
                    activation_spotter_model = activation_spotter_model,
                    request_id = request_id,
                    voice_power = voice_power,
                    has_speech = has_speech,
                    event_source = event_source,
                    is_connected = is_connected,
                    is_reminder_active = is_reminder_active,
                    request_state = request_state,
                    unknownFields = unknownFields
                )
            }

            // Clears the unknown bytes and passes each non-null nested message through its own
            // adapter's redact. Plain scalar and string fields are kept as they are.
            override fun redact(value: AliceState): AliceState = value.copy(
                vins_response = value.vins_response?.let { VinsResponse.ADAPTER.redact(it) },
                event_source = value.event_source?.let { TEventSource.ADAPTER.redact(it) },
                request_state = value.request_state?.let { AliceState.RequestState.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Constant version number used for Java serialization of this class.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Callers must apply this default themselves when has_startup_requirements is null,
         * because decoding leaves an absent value as null.
         */
        const val DEFAULT_HAS_STARTUP_REQUIREMENTS: Boolean = false
    }
}
