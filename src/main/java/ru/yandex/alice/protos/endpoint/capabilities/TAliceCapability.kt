/*
 * Defines an immutable protobuf message tree that reports a capability's current speech state,
 * together with the adapters that size, write, read and redact it. The nesting runs from
 * TAliceCapability (field 3) to TState (field 6) to TSpeechState, which holds at most one of
 * TListening, TThinking or TSpeaking. Each class has a companion ADAPTER that handles its own
 * fields and hands each nested message to that child's ADAPTER. Encoding first asks encodedSize,
 * then writes forward or reverse. Decoding builds each level bottom-up through the constructors,
 * and tags no class knows are kept as unknownFields so they are written out again. Instances are
 * changed only by copy, which goes through the constructor and its checks.
 */
package ru.yandex.alice.protos.endpoint.capabilities

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

/**
 * Root message. A null state means field 3 is absent. Bytes of tags this class does not recognise
 * are kept in unknownFields and written back on encode, so a decode/encode round trip does not
 * lose them.
 */
class TAliceCapability(
    @field:WireField(
        tag = 3,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TState#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "state",
        schemaIndex = 0,
    )
    val state: TState? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceCapability, Nothing>(ADAPTER, unknownFields) {
    /**
     * Identity is checked first as a shortcut. unknownFields take part in equality, so two
     * instances with the same state but different unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceCapability) return false
        if (unknownFields != other.unknownFields) return false
        if (state != other.state) return false
        return true
    }

    /**
     * The result is cached in the hashCode field inherited from Message, where 0 means not yet
     * computed. The fold starts from the unknownFields hash and adds state's hash (0 when null)
     * with a multiplier of 37. All inputs are immutable, so the cached value stays valid. A result
     * that happens to be 0 is just recomputed on each call, with the same outcome.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (state?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Only non-null fields are listed, so an instance with no state prints as TAliceCapability{}.
     * Unknown bytes are never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (state != null) result += """State=$state"""
        return result.joinToString(prefix = "TAliceCapability{", separator = ", ", postfix = "}")
    }

    /**
     * This is hidden from Kotlin callers and always throws AssertionError. Instances are changed
     * through copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value. copy(state = null) clears the field and keeps
     * the unknown bytes.
     */
    fun copy(state: TState? = this.state, unknownFields: ByteString = this.unknownFields): TAliceCapability =
            TAliceCapability(state, unknownFields)

    /**
     * Holds the oneof named State, with three alternatives on tags 1, 2 and 3. When all three are
     * null, no alternative is set, and the encoded form has only the unknown bytes.
     */
    class TSpeechState(
        @field:WireField(
            tag = 1,
            oneofName = "State",
            adapter = "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TSpeechState\$TListening#ADAPTER",
            jsonName = "listening",
            schemaIndex = 0,
        )
        val listening: TListening? = null,
        @field:WireField(
            tag = 2,
            oneofName = "State",
            adapter = "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TSpeechState\$TThinking#ADAPTER",
            jsonName = "thinking",
            schemaIndex = 1,
        )
        val thinking: TThinking? = null,
        @field:WireField(
            tag = 3,
            oneofName = "State",
            adapter = "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TSpeechState\$TSpeaking#ADAPTER",
            jsonName = "speaking",
            schemaIndex = 2,
        )
        val speaking: TSpeaking? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TSpeechState, Nothing>(ADAPTER, unknownFields) {
        // This runs on every construction, including decode and copy. Decoded input that carries
        // both tag 1 and tag 2 therefore fails with IllegalArgumentException. Likewise,
        // copy(thinking = TThinking()) on a state whose listening is set throws unless listening =
        // null is passed in the same call.
        init {
            require(countNonNull(listening, thinking, speaking) <= 1) {
                "At most one of Listening, Thinking, Speaking may be non-null"
            }
        }

        // The init rule allows at most one non-null alternative. Equality therefore means the same
        // alternative with equal content, plus equal unknown bytes.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TSpeechState) return false
            if (unknownFields != other.unknownFields) return false
            if (listening != other.listening) return false
            if (thinking != other.thinking) return false
            if (speaking != other.speaking) return false
            return true
        }

        // The three slots are folded in the fixed order listening, thinking, speaking, each
        // counting as 0 when null. This order keeps the result stable, and the value is cached the
        // same way as in the root.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (listening?.hashCode() ?: 0)
                result = result * 37 + (thinking?.hashCode() ?: 0)
                result = result * 37 + (speaking?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        // Because of the init rule, at most one entry is printed, for example
        // TSpeechState{Listening=TListening{VoicePower=0.5}}.
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (listening != null) result += """Listening=$listening"""
            if (thinking != null) result += """Thinking=$thinking"""
            if (speaking != null) result += """Speaking=$speaking"""
            return result.joinToString(prefix = "TSpeechState{", separator = ", ", postfix = "}")
        }

        @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
        override fun newBuilder(): Nothing = throw
                AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Every default keeps the current value. Switching from one alternative to another means
        // clearing the old one in the same call, or the init check throws.
        fun copy(
            listening: TListening? = this.listening,
            thinking: TThinking? = this.thinking,
            speaking: TSpeaking? = this.speaking,
            unknownFields: ByteString = this.unknownFields,
        ): TSpeechState = TSpeechState(listening, thinking, speaking, unknownFields)

        // Carries one float with default 0.0f. Under proto3 implicit presence, 0.0f is never
        // written, so a decoded explicit zero and an absent field give the same instance.
        class TListening(
            @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "voice_power",
                schemaIndex = 0,
            )
            val voicePower: Float = 0.0f,
            unknownFields: ByteString = ByteString.EMPTY,
        ) : Message<TListening, Nothing>(ADAPTER, unknownFields) {
            // Compares the float and the unknown bytes, after the identity shortcut.
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is TListening) return false
                if (unknownFields != other.unknownFields) return false
                if (voicePower != other.voicePower) return false
                return true
            }

            // Cached in the inherited field, like the other message hashes, using the float's own
            // hashCode.
            override fun hashCode(): Int {
                var result = hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + voicePower.hashCode()
                    hashCode = result
                }
                return result
            }

            // VoicePower is always printed, even at 0.0, unlike the nullable message fields
            // elsewhere, which are left out when null.
            override fun toString(): String {
                val result = mutableListOf<String>()
                result += """VoicePower=$voicePower"""
                return result.joinToString(prefix = "TListening{", separator = ", ", postfix = "}")
            }

            @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
            override fun newBuilder(): Nothing = throw
                    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            // The defaults keep current values, so copy(voicePower = 1.0f) changes only the float.
            fun copy(voicePower: Float = this.voicePower, unknownFields: ByteString = this.unknownFields): TListening =
                    TListening(voicePower, unknownFields)

            // The constructor passes this adapter to Message, so the instance's own encode calls
            // land here. The adapter describes a length-delimited proto3 message.
            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<TListening> = object : ProtoAdapter<TListening>(
                                FieldEncoding.LENGTH_DELIMITED, 
                                TListening::class, 
                                "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TSpeechState.TListening", 
                                PROTO_3, 
                                null, 
                                "alice_capability.proto"
                            ) {
                    // The size is the unknown bytes plus, when voicePower is nonzero, one key byte
                    // and four fixed32 bytes. For example, 0.5f gives 5 extra bytes and 0.0f gives
                    // none. This must match what encode writes, because a parent uses it to write
                    // the length prefix.
                    override fun encodedSize(`value`: TListening): Int {
                        var size = value.unknownFields.size
                        if (!value.voicePower.equals(0.0f)) size += FLOAT.encodedSizeWithTag(1, value.voicePower)
                        return size
                    }

                    // Writes the known field first and the unknown bytes after it. The zero check
                    // mirrors encodedSize, so the size and the bytes agree.
                    override fun encode(writer: ProtoWriter, `value`: TListening) {
                        if (!value.voicePower.equals(0.0f)) FLOAT.encodeWithTag(writer, 1, value.voicePower)
                        writer.writeBytes(value.unknownFields)
                    }

                    // A ReverseProtoWriter fills its buffer from the end, so the steps run in the
                    // opposite order. Writing the unknown bytes first leaves them after the field,
                    // which gives the same byte order as the forward encode.
                    override fun encode(writer: ReverseProtoWriter, `value`: TListening) {
                        writer.writeBytes(value.unknownFields)
                        if (!value.voicePower.equals(0.0f)) FLOAT.encodeWithTag(writer, 1, value.voicePower)
                    }

                    // voicePower starts at 0.0f, so it stays zero when tag 1 is missing. If tag 1
                    // appears more than once, the last value wins. Any other tag is read by
                    // readUnknownField and collected into the ByteString that forEachTag returns.
                    override fun decode(reader: ProtoReader): TListening {
                        var voicePower: Float = 0.0f
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> voicePower = FLOAT.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return TListening(
                            voicePower = voicePower,
                            unknownFields = unknownFields
                        )
                    }

                    // Only the unknown bytes are dropped. voicePower is kept, because no field
                    // here is marked for redaction.
                    override fun redact(`value`: TListening): TListening = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }
            }
        }

        // Has no known fields. Inside the oneof, its presence alone selects the thinking
        // alternative, and any extra bytes ride along in unknownFields.
        class TThinking(
            unknownFields: ByteString = ByteString.EMPTY,
        ) : Message<TThinking, Nothing>(ADAPTER, unknownFields) {
            /**
             * With no fields, equality depends only on the unknown bytes, so any two instances
             * built with the default are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is TThinking) return false
                if (unknownFields != other.unknownFields) return false
                return true
            }

            /**
             * Not cached, because it only delegates to the unknownFields hash.
             */
            override fun hashCode(): Int = unknownFields.hashCode()

            /**
             * Always prints TThinking{}, whatever unknown bytes are present.
             */
            override fun toString(): String {
                val result = mutableListOf<String>()
                return result.joinToString(prefix = "TThinking{", separator = ", ", postfix = "}")
            }

            @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
            override fun newBuilder(): Nothing = throw
                    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            /**
             * The only thing copy can change is the unknown bytes.
             */
            fun copy(unknownFields: ByteString = this.unknownFields): TThinking = TThinking(unknownFields)

            /**
             * The adapter for an empty message. An empty TThinking has a payload size of 0 but
             * still costs 2 bytes when embedded under tag 2: key 0x12 and length 0.
             */
            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<TThinking> = object : ProtoAdapter<TThinking>(
                                FieldEncoding.LENGTH_DELIMITED, 
                                TThinking::class, 
                                "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TSpeechState.TThinking", 
                                PROTO_3, 
                                null, 
                                "alice_capability.proto"
                            ) {
                    // The payload is just the unknown bytes. The key and length prefix are added
                    // by the parent's encodedSizeWithTag.
                    override fun encodedSize(`value`: TThinking): Int {
                        var size = value.unknownFields.size
                        return size
                    }

                    override fun encode(writer: ProtoWriter, `value`: TThinking) {
                        writer.writeBytes(value.unknownFields)
                    }

                    // Writes only the unknown bytes, so the order of steps does not matter here.
                    override fun encode(writer: ReverseProtoWriter, `value`: TThinking) {
                        writer.writeBytes(value.unknownFields)
                    }

                    // Every tag, with no exceptions, is passed to readUnknownField through the
                    // method reference.
                    override fun decode(reader: ProtoReader): TThinking {
                        val unknownFields = reader.forEachTag(reader::readUnknownField)
                        return TThinking(
                            unknownFields = unknownFields
                        )
                    }

                    // Redaction leaves an empty instance, since unknown bytes are all it holds.
                    override fun redact(`value`: TThinking): TThinking = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }
            }
        }

        // Same shape as TThinking, selecting the speaking alternative. When embedded under tag 3,
        // an empty instance encodes as key 0x1A and length 0.
        class TSpeaking(
            unknownFields: ByteString = ByteString.EMPTY,
        ) : Message<TSpeaking, Nothing>(ADAPTER, unknownFields) {
            /**
             * Equality rests only on the unknown bytes.
             */
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is TSpeaking) return false
                if (unknownFields != other.unknownFields) return false
                return true
            }

            override fun hashCode(): Int = unknownFields.hashCode()

            /**
             * Always prints TSpeaking{}.
             */
            override fun toString(): String {
                val result = mutableListOf<String>()
                return result.joinToString(prefix = "TSpeaking{", separator = ", ", postfix = "}")
            }

            @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
            override fun newBuilder(): Nothing = throw
                    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            fun copy(unknownFields: ByteString = this.unknownFields): TSpeaking = TSpeaking(unknownFields)

            /**
             * Mirrors the TThinking adapter: the size and the bytes are the unknown bytes alone.
             */
            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<TSpeaking> = object : ProtoAdapter<TSpeaking>(
                                FieldEncoding.LENGTH_DELIMITED, 
                                TSpeaking::class, 
                                "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TSpeechState.TSpeaking", 
                                PROTO_3, 
                                null, 
                                "alice_capability.proto"
                            ) {
                    override fun encodedSize(`value`: TSpeaking): Int {
                        var size = value.unknownFields.size
                        return size
                    }

                    override fun encode(writer: ProtoWriter, `value`: TSpeaking) {
                        writer.writeBytes(value.unknownFields)
                    }

                    override fun encode(writer: ReverseProtoWriter, `value`: TSpeaking) {
                        writer.writeBytes(value.unknownFields)
                    }

                    // All tags go to readUnknownField.
                    override fun decode(reader: ProtoReader): TSpeaking {
                        val unknownFields = reader.forEachTag(reader::readUnknownField)
                        return TSpeaking(
                            unknownFields = unknownFields
                        )
                    }

                    // Returns an instance with no unknown bytes.
                    override fun redact(`value`: TSpeaking): TSpeaking = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }
            }
        }

        // Adapter for the oneof holder. It handles each alternative as an ordinary optional
        // message field and leaves the exclusivity rule to the constructor.
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TSpeechState> = object : ProtoAdapter<TSpeechState>(
                            FieldEncoding.LENGTH_DELIMITED, 
                            TSpeechState::class, 
                            "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TSpeechState", 
                            PROTO_3, 
                            null, 
                            "alice_capability.proto"
                        ) {
                // encodedSizeWithTag returns 0 for a null alternative. For a non-null one, it adds
                // the key, the varint length and the payload. Example: listening with voicePower
                // 0.5f gives 1 + 1 + 5 = 7 bytes.
                override fun encodedSize(`value`: TSpeechState): Int {
                    var size = value.unknownFields.size
                    size += TListening.ADAPTER.encodedSizeWithTag(1, value.listening)
                    size += TThinking.ADAPTER.encodedSizeWithTag(2, value.thinking)
                    size += TSpeaking.ADAPTER.encodedSizeWithTag(3, value.speaking)
                    return size
                }

                // The forward writer emits tags in ascending order, 1, 2, 3, then the unknown
                // bytes. A null alternative writes nothing.
                override fun encode(writer: ProtoWriter, `value`: TSpeechState) {
                    TListening.ADAPTER.encodeWithTag(writer, 1, value.listening)
                    TThinking.ADAPTER.encodeWithTag(writer, 2, value.thinking)
                    TSpeaking.ADAPTER.encodeWithTag(writer, 3, value.speaking)
                    writer.writeBytes(value.unknownFields)
                }

                // This is the reverse of the forward order: unknown bytes first, then tags 3, 2,
                // 1. The finished buffer then reads 1, 2, 3, unknown, the same as forward.
                override fun encode(writer: ReverseProtoWriter, `value`: TSpeechState) {
                    writer.writeBytes(value.unknownFields)
                    TSpeaking.ADAPTER.encodeWithTag(writer, 3, value.speaking)
                    TThinking.ADAPTER.encodeWithTag(writer, 2, value.thinking)
                    TListening.ADAPTER.encodeWithTag(writer, 1, value.listening)
                }

                // Each alternative has its own variable, so tag order on the wire does not matter.
                // If several alternatives arrive, all are kept here and the constructor rejects
                // them. A repeated tag replaces the earlier value rather than merging with it.
                override fun decode(reader: ProtoReader): TSpeechState {
                    var listening: TListening? = null
                    var thinking: TThinking? = null
                    var speaking: TSpeaking? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> listening = TListening.ADAPTER.decode(reader)
                            2 -> thinking = TThinking.ADAPTER.decode(reader)
                            3 -> speaking = TSpeaking.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TSpeechState(
                        listening = listening,
                        thinking = thinking,
                        speaking = speaking,
                        unknownFields = unknownFields
                    )
                }

                // Redaction is recursive. A null alternative stays null through ?.let, a non-null
                // one is redacted by its own adapter, and this level's unknown bytes are dropped.
                override fun redact(`value`: TSpeechState): TSpeechState = value.copy(
                    listening = value.listening?.let(TListening.ADAPTER::redact),
                    thinking = value.thinking?.let(TThinking.ADAPTER::redact),
                    speaking = value.speaking?.let(TSpeaking.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }
        }
    }

    /**
     * Wraps the speech state at tag 6. Even with OMIT_IDENTITY, the adapter writes the field
     * whenever it is non-null, including an empty TSpeechState.
     */
    class TState(
        @field:WireField(
            tag = 6,
            adapter = "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TSpeechState#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "speech_state",
            schemaIndex = 0,
        )
        val speechState: TSpeechState? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TState, Nothing>(ADAPTER, unknownFields) {
        /**
         * Compares speechState and the unknown bytes, after the identity shortcut.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TState) return false
            if (unknownFields != other.unknownFields) return false
            if (speechState != other.speechState) return false
            return true
        }

        /**
         * Cached in the inherited field. A null speechState contributes 0.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (speechState?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        /**
         * Prints TState{} when speechState is null.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (speechState != null) result += """SpeechState=$speechState"""
            return result.joinToString(prefix = "TState{", separator = ", ", postfix = "}")
        }

        @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
        override fun newBuilder(): Nothing = throw
                AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * copy(speechState = null) removes the field. The unknown bytes are kept unless they are
         * passed explicitly.
         */
        fun copy(speechState: TSpeechState? = this.speechState, unknownFields: ByteString = this.unknownFields): TState =
                TState(speechState, unknownFields)

        /**
         * Each constant carries the integer written on the wire through value, from 0 to 2.
         */
        enum class ETtsState(
            override val `value`: Int,
        ) : WireEnum {
            UnknownTtsState(0),
            NoActiveTts(1),
            ActiveTts(2),
            ;

            companion object {
                /**
                 * UnknownTtsState is given as the adapter's identity value, which is the proto3
                 * default of 0. Number-to-constant mapping goes through fromValue below.
                 */
                @JvmField
                val ADAPTER: ProtoAdapter<ETtsState> = object : EnumAdapter<ETtsState>(
                                ETtsState::class, 
                                PROTO_3, 
                                UnknownTtsState
                            ) {
                    override fun fromValue(`value`: Int): ETtsState? = ETtsState.fromValue(value)
                }

                @JvmStatic
                public fun fromValue(`value`: Int): ETtsState? = when (value) {
                    0 -> UnknownTtsState
                    1 -> NoActiveTts
                    2 -> ActiveTts
                    else -> null
                }
            }
        }

        /**
         * Adapter for TState. It delegates the only known field to TSpeechState.ADAPTER.
         */
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TState> = object : ProtoAdapter<TState>(
                            FieldEncoding.LENGTH_DELIMITED, 
                            TState::class, 
                            "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TState", 
                            PROTO_3, 
                            null, 
                            "alice_capability.proto"
                        ) {
                // Example: TState(speechState = TSpeechState()) has key byte 50, for tag 6
                // length-delimited, plus length 0, giving 2 bytes.
                override fun encodedSize(`value`: TState): Int {
                    var size = value.unknownFields.size
                    size += TSpeechState.ADAPTER.encodedSizeWithTag(6, value.speechState)
                    return size
                }

                // Writes the field, then the unknown bytes. A null speechState writes nothing.
                override fun encode(writer: ProtoWriter, `value`: TState) {
                    TSpeechState.ADAPTER.encodeWithTag(writer, 6, value.speechState)
                    writer.writeBytes(value.unknownFields)
                }

                // Runs in the opposite order for the back-to-front writer, so the resulting bytes
                // match the forward encode.
                override fun encode(writer: ReverseProtoWriter, `value`: TState) {
                    writer.writeBytes(value.unknownFields)
                    TSpeechState.ADAPTER.encodeWithTag(writer, 6, value.speechState)
                }

                // Tag 6 is decoded as a nested TSpeechState, whose oneof check can throw. Other
                // tags are kept as unknown bytes, and a repeated tag 6 keeps the last value.
                override fun decode(reader: ProtoReader): TState {
                    var speechState: TSpeechState? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            6 -> speechState = TSpeechState.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TState(
                        speechState = speechState,
                        unknownFields = unknownFields
                    )
                }

                // Redacts the nested state through its adapter and drops this level's unknown
                // bytes.
                override fun redact(`value`: TState): TState = value.copy(
                    speechState = value.speechState?.let(TSpeechState.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }
        }
    }

    /**
     * Root adapter. Decoding a whole tree starts here and goes down through the TState,
     * TSpeechState and alternative adapters.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAliceCapability> = object : ProtoAdapter<TAliceCapability>(
                        FieldEncoding.LENGTH_DELIMITED, 
                        TAliceCapability::class, 
                        "type.googleapis.com/NQuarkAliceCapability.TAliceCapability", 
                        PROTO_3, 
                        null, 
                        "alice_capability.proto"
                    ) {
            // Example: TAliceCapability(TState(TSpeechState())) is key 0x1A, length 2, and the
            // 2-byte TState, giving 4 bytes in all.
            override fun encodedSize(`value`: TAliceCapability): Int {
                var size = value.unknownFields.size
                size += TState.ADAPTER.encodedSizeWithTag(3, value.state)
                return size
            }

            // Writes field 3, then the unknown bytes. A null state writes nothing.
            override fun encode(writer: ProtoWriter, `value`: TAliceCapability) {
                TState.ADAPTER.encodeWithTag(writer, 3, value.state)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse order for the back-to-front writer, giving the same final bytes as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: TAliceCapability) {
                writer.writeBytes(value.unknownFields)
                TState.ADAPTER.encodeWithTag(writer, 3, value.state)
            }

            // Only tag 3 is recognised. Everything else is kept in unknownFields, and a repeated
            // tag 3 keeps the last value.
            override fun decode(reader: ProtoReader): TAliceCapability {
                var state: TState? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        3 -> state = TState.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TAliceCapability(
                    state = state,
                    unknownFields = unknownFields
                )
            }

            // Redacting the root drops the unknown bytes at every level of the tree and keeps the
            // structure and voicePower.
            override fun redact(`value`: TAliceCapability): TAliceCapability = value.copy(
                state = value.state?.let(TState.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
