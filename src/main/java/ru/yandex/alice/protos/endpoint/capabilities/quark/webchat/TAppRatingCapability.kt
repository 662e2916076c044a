/*
 * Declares a protocol-buffer message with three optional sub-messages, plus three nested message
 * types. Each type pairs an immutable value class with a ProtoAdapter in its companion object, and
 * every encode, decode, size and redact call goes through that adapter. The top-level adapter
 * hands each present field to the nested type's adapter under tags 1 to 3. TParameters and TState
 * define no fields of their own, so they carry only bytes with unrecognised tags.
 * TTriggerRatingDirective carries one string field. Every type keeps unrecognised tags as raw
 * bytes so they survive a decode and re-encode round trip.
 */
package ru.yandex.alice.protos.endpoint.capabilities.quark.webchat

import NYT.quark.webchat.DefaultFieldFlagsOption
import NYT.quark.webchat.EWrapperFieldFlag

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

import okio.ByteString

import ru.yandex.alice.protos.endpoint.quark.webchat.CapabilityTypeOption
import ru.yandex.alice.protos.endpoint.quark.webchat.DirectiveTypeOption
import ru.yandex.alice.protos.endpoint.quark.webchat.TCapability
import ru.yandex.alice.protos.extensions.quark.webchat.SpeechKitNameOption

/**
 * The message value: each of the three fields is null when absent, and OMIT_IDENTITY means a null
 * field is skipped on encode rather than written as an empty message. Instances are immutable, so
 * changes are made through copy, which keeps every argument not passed, including unknownFields.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
@CapabilityTypeOption(TCapability.ECapabilityType.AppRatingCapabilityType)
class TAppRatingCapability(
    @field:WireField(
        tag = 1,
        adapter = "ru.yandex.alice.protos.endpoint.quark.webchat.TCapability\$TMeta#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val meta: TCapability.TMeta? = null,
    @field:WireField(
        tag = 2,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAppRatingCapability\$TParameters#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val parameters: TParameters? = null,
    @field:WireField(
        tag = 3,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAppRatingCapability\$TState#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val state: TState? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TAppRatingCapability, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, so the builder path from the Message base type cannot be used; build
     * instances with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        meta: TCapability.TMeta? = this.meta,
        parameters: TParameters? = this.parameters,
        state: TState? = this.state,
        unknownFields: ByteString = this.unknownFields
    ): TAppRatingCapability = TAppRatingCapability(meta, parameters, state, unknownFields)

    /**
     * Two values are equal only when their unknown bytes and all three fields match, so messages
     * that decoded the same extra tags differently are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAppRatingCapability) return false
        if (unknownFields != other.unknownFields) return false
        if (meta != other.meta) return false
        if (parameters != other.parameters) return false
        if (state != other.state) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, and 0 stands for not yet computed, so
     * a hash that really is 0 is recomputed on every call. Each step multiplies by 37 and adds the
     * next field's hash, with 0 for null; if the unknown bytes hashed to 1 and all fields were
     * null, the steps give 37, 1369 and 50653.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (meta?.hashCode() ?: 0)
            result = result * 37 + (parameters?.hashCode() ?: 0)
            result = result * 37 + (state?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Lists only the non-null fields, so a message with no fields set prints as
     * TAppRatingCapability{}; the unknown bytes are never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (meta != null) result += """meta=$meta"""
        if (parameters != null) result += """parameters=$parameters"""
        if (state != null) result += """state=$state"""
        return result.joinToString(prefix = "TAppRatingCapability{", separator = ", ", postfix = "}")
    }

    /**
     * A nested message that declares no fields, so its only content is the unknown bytes kept from
     * decoding.
     */
    @DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
    class TParameters(
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<TParameters, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * The only argument is the unknown-field bytes, so copy() with no argument gives an equal
         * value.
         */
        fun copy(unknownFields: ByteString = this.unknownFields): TParameters = TParameters(unknownFields)

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TParameters) return false
            if (unknownFields != other.unknownFields) return false
            return true
        }

        /**
         * Not cached, unlike the outer type, because hashing the byte string is the whole
         * computation.
         */
        override fun hashCode(): Int = unknownFields.hashCode()

        /**
         * The list stays empty, so the result is always TParameters{} whatever bytes are held.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            return result.joinToString(prefix = "TParameters{", separator = ", ", postfix = "}")
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TParameters> = object : ProtoAdapter<TParameters>(
                FieldEncoding.LENGTH_DELIMITED,
                TParameters::class,
                "type.googleapis.com/NAlice.TAppRatingCapability.TParameters",
                PROTO_3,
                null,
                "alice/protos/endpoint/capabilities/app_rating/capability.proto"
            ) {
                // The size is just the number of unknown bytes, which is 0 for a freshly
                // constructed value.
                override fun encodedSize(value: TParameters): Int {
                    var size = value.unknownFields.size
                    return size
                }

                // Writes the kept bytes back as they were read, so unrecognised tags are passed
                // through.
                override fun encode(writer: ProtoWriter, value: TParameters) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: TParameters) {
                    writer.writeBytes(value.unknownFields)
                }

                // Every tag goes to readUnknownField, so all content read ends up in the returned
                // unknown bytes.
                override fun decode(reader: ProtoReader): TParameters {
                    val builderUnknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TParameters(
                        unknownFields = builderUnknownFields
                    )
                }

                // Drops the unknown bytes, which makes every redacted TParameters equal to
                // TParameters().
                override fun redact(value: TParameters): TParameters = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Mirrors TParameters: no declared fields, so equality, hashing, size and encoding all depend
     * only on the unknown bytes.
     */
    @DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
    class TState(
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<TState, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        /**
         * Always throws, as in the outer type.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        fun copy(unknownFields: ByteString = this.unknownFields): TState = TState(unknownFields)

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TState) return false
            if (unknownFields != other.unknownFields) return false
            return true
        }

        /**
         * Computed on every call instead of cached, since only the unknown bytes take part.
         */
        override fun hashCode(): Int = unknownFields.hashCode()

        override fun toString(): String {
            val result = mutableListOf<String>()
            return result.joinToString(prefix = "TState{", separator = ", ", postfix = "}")
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TState> = object : ProtoAdapter<TState>(
                FieldEncoding.LENGTH_DELIMITED,
                TState::class,
                "type.googleapis.com/NAlice.TAppRatingCapability.TState",
                PROTO_3,
                null,
                "alice/protos/endpoint/capabilities/app_rating/capability.proto"
            ) {
                // Returns only the unknown byte count, because there are no declared fields to
                // size.
                override fun encodedSize(value: TState): Int {
                    var size = value.unknownFields.size
                    return size
                }

                override fun encode(writer: ProtoWriter, value: TState) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: TState) {
                    writer.writeBytes(value.unknownFields)
                }

                // No tag is recognised, so decoding just gathers every tag into the unknown bytes.
                override fun decode(reader: ProtoReader): TState {
                    val builderUnknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TState(
                        unknownFields = builderUnknownFields
                    )
                }

                // Returns a value with no unknown bytes, equal to TState().
                override fun redact(value: TState): TState = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * A nested message with one string field under tag 1. The empty string is the default, and
     * OMIT_IDENTITY means an empty name is never written.
     */
    @DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
    @DirectiveTypeOption(TCapability.EDirectiveType.TriggerRatingDirectiveType)
    @SpeechKitNameOption("trigger_rating")
    class TTriggerRatingDirective(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0
        )
        val name: String = "",
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<TTriggerRatingDirective, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Keeps any argument not given, so copy(name = x) keeps the existing unknown bytes.
         */
        fun copy(
            name: String = this.name,
            unknownFields: ByteString = this.unknownFields
        ): TTriggerRatingDirective = TTriggerRatingDirective(name, unknownFields)

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TTriggerRatingDirective) return false
            if (unknownFields != other.unknownFields) return false
            if (name != other.name) return false
            return true
        }

        /**
         * Cached like the outer type's hash. Start from the unknown bytes' hash, multiply by 37
         * and add the hash of name; an empty name still counts through String.hashCode.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + name.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * Always prints the name, even when empty, and passes it through sanitize before it goes
         * into the text.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """name=${sanitize(name)}"""
            return result.joinToString(prefix = "TTriggerRatingDirective{", separator = ", ", postfix = "}")
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TTriggerRatingDirective> = object : ProtoAdapter<TTriggerRatingDirective>(
                FieldEncoding.LENGTH_DELIMITED,
                TTriggerRatingDirective::class,
                "type.googleapis.com/NAlice.TAppRatingCapability.TTriggerRatingDirective",
                PROTO_3,
                null,
                "alice/protos/endpoint/capabilities/app_rating/capability.proto"
            ) {
                // The name is counted only when it is not empty, matching the check in both encode
                // methods; if the size and the bytes written disagreed, the length prefix an
                // enclosing message writes would be wrong.
                override fun encodedSize(value: TTriggerRatingDirective): Int {
                    var size = value.unknownFields.size
                    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                    return size
                }

                // Forward order: field 1 first, then the unknown bytes, so known fields come
                // before passed-through tags.
                override fun encode(writer: ProtoWriter, value: TTriggerRatingDirective) {
                    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its output from the back, so the calls run in the
                // opposite order; the bytes produced match the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: TTriggerRatingDirective) {
                    writer.writeBytes(value.unknownFields)
                    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                }

                // name starts as the empty string, so an input without tag 1 decodes to the
                // default. If tag 1 appears more than once, the last value read replaces the
                // earlier ones.
                override fun decode(reader: ProtoReader): TTriggerRatingDirective {
                    var name: String = ""
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> name = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TTriggerRatingDirective(
                        name = name,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are dropped, so the name survives redaction unchanged.
                override fun redact(value: TTriggerRatingDirective): TTriggerRatingDirective = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * The adapter for the outer message, named by its type URL, with proto3 syntax and no identity
     * value; the nested adapters are called per field.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAppRatingCapability> = object :
            ProtoAdapter<TAppRatingCapability>(
                FieldEncoding.LENGTH_DELIMITED,
                TAppRatingCapability::class,
                "type.googleapis.com/NAlice.TAppRatingCapability",
                PROTO_3,
                null,
                "alice/protos/endpoint/capabilities/app_rating/capability.proto"
            ) {
            // Adds the tagged size of each present field to the unknown byte count. A field that
            // is present but holds an empty sub-message still adds the bytes for its tag and a
            // zero length.
            override fun encodedSize(value: TAppRatingCapability): Int {
                var size = value.unknownFields.size
                if (value.meta != null) size += TCapability.TMeta.ADAPTER.encodedSizeWithTag(1, value.meta)
                if (value.parameters != null) size += TAppRatingCapability.TParameters.ADAPTER.encodedSizeWithTag(2,
                        value.parameters)
                if (value.state != null) size += TAppRatingCapability.TState.ADAPTER.encodedSizeWithTag(3, value.state)
                return size
            }

            // Writes fields in tag order 1, 2, 3, then the unknown bytes; null fields write
            // nothing.
            override fun encode(writer: ProtoWriter, value: TAppRatingCapability) {
                if (value.meta != null) TCapability.TMeta.ADAPTER.encodeWithTag(writer, 1, value.meta)
                if (value.parameters != null) TAppRatingCapability.TParameters.ADAPTER.encodeWithTag(writer, 2, value.parameters)
                if (value.state != null) TAppRatingCapability.TState.ADAPTER.encodeWithTag(writer, 3, value.state)
                writer.writeBytes(value.unknownFields)
            }

            // Same layout as the forward encode, built back to front: the unknown bytes are
            // written first so they end up last, then tags 3, 2 and 1.
            override fun encode(writer: ReverseProtoWriter, value: TAppRatingCapability) {
                writer.writeBytes(value.unknownFields)
                if (value.state != null) TAppRatingCapability.TState.ADAPTER.encodeWithTag(writer, 3, value.state)
                if (value.parameters != null) TAppRatingCapability.TParameters.ADAPTER.encodeWithTag(writer, 2, value.parameters)
                if (value.meta != null) TCapability.TMeta.ADAPTER.encodeWithTag(writer, 1, value.meta)
            }

            // Fields not seen in the input stay null. A repeated tag replaces the earlier
            // sub-message instead of merging with it, and any tag other than 1 to 3 is kept in the
            // unknown bytes returned by forEachTag.
            override fun decode(reader: ProtoReader): TAppRatingCapability {
                var meta: TCapability.TMeta? = null
                var parameters: TAppRatingCapability.TParameters? = null
                var state: TAppRatingCapability.TState? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> meta = TCapability.TMeta.ADAPTER.decode(reader)
                        2 -> parameters = TAppRatingCapability.TParameters.ADAPTER.decode(reader)
                        3 -> state = TAppRatingCapability.TState.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TAppRatingCapability(
                    meta = meta,
                    parameters = parameters,
                    state = state,
                    unknownFields = unknownFields
                )
            }

            // Redacts each present field through its own adapter and drops the outer unknown
            // bytes. TParameters and TState therefore lose their unknown bytes too, while null
            // fields stay null.
            override fun redact(value: TAppRatingCapability): TAppRatingCapability = value.copy(
                meta = value.meta?.let(TCapability.TMeta.ADAPTER::redact),
                parameters = value.parameters?.let(TAppRatingCapability.TParameters.ADAPTER::redact),
                state = value.state?.let(TAppRatingCapability.TState.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed serialization version shared by all four types in this file; each companion object
         * declares the same value.
         */
        private const val serialVersionUID: Long = 0L
    }
}
