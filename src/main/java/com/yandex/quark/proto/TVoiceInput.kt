/*
 * Defines a proto3 message that holds an optional TAliceRequestProto payload and an optional
 * nested options message with a single boolean flag. Each message has a Wire ProtoAdapter that
 * sizes, writes, reads and redacts it. The outer adapter passes field 1 to
 * TAliceRequestProto.ADAPTER and field 2 to TClientOptions.ADAPTER, so each nested message is
 * sized and written by its own adapter. Both messages keep unrecognised tags as raw bytes in
 * unknownFields so that re-encoding preserves them, and both cache their hash in the inherited
 * hashCode field.
 */
package com.yandex.quark.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import kotlin.DeprecationLevel

/**
 * Both fields default to null, and the adapter writes nothing for null, so an absent field and a
 * null field produce the same bytes.
 */
class TVoiceInput(
    @field:WireField(
        tag = 1,
        adapter = "com.yandex.quark.proto.TAliceRequestProto#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "request_payload",
        schemaIndex = 0,
    )
    val RequestPayload: TAliceRequestProto? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.yandex.quark.proto.TVoiceInput${'$'}TClientOptions#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "client_options",
        schemaIndex = 1,
    )
    val ClientOptions: TClientOptions? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TVoiceInput, Nothing>(ADAPTER, unknownFields) {
    /**
     * DisableJingle uses OMIT_IDENTITY, so false is never written, and a decoded message with no
     * tag 1 reads back as false.
     */
    class TClientOptions(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            jsonName = "disable_jingle",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0,
        )
        val DisableJingle: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TClientOptions, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        /**
         * This is hidden from Kotlin callers and always throws when called, so build changed
         * instances with copy instead.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Each parameter defaults to the current value, so only the named arguments change.
         */
        fun copy(disableJingle: Boolean = this.DisableJingle, unknownFields: ByteString = this.unknownFields): TClientOptions =
            TClientOptions(disableJingle, unknownFields)

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TClientOptions) return false
            // Retained unknown bytes take part in equality, so two messages with the same flag but
            // different unknown tags are not equal.
            if (unknownFields != other.unknownFields) return false
            return DisableJingle == other.DisableJingle
        }

        override fun hashCode(): Int {
            var result: Int = hashCode
            // Zero means nothing is cached yet. The hash is h*37 + DisableJingle.hashCode(), where
            // h is the unknownFields hash. If that result is itself 0, it is simply recomputed on
            // each call.
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + DisableJingle.hashCode()
                hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            // The flag is always listed, even when false, unlike the outer message, which skips
            // null fields.
            result += """DisableJingle=$DisableJingle"""
            return result.joinToString(prefix = "TClientOptions{", separator = ", ", postfix = "}")
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TClientOptions> = object : ProtoAdapter<TClientOptions>(
                FieldEncoding.LENGTH_DELIMITED, 
                TClientOptions::class, 
                "type.googleapis.com/quark.core.proto.TVoiceInput.TClientOptions", 
                Syntax.PROTO_3, 
                null, 
                "alice_request.proto"
            ) {
                override fun encodedSize(value: TClientOptions): Int {
                    var size = value.unknownFields.size
                    // For example, true with no unknown fields gives 2 bytes: one key byte for
                    // field 1 as a varint and one value byte.
                    if (value.DisableJingle != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.DisableJingle)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: TClientOptions) {
                    if (value.DisableJingle != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.DisableJingle)
                    // Unknown bytes go after the known fields, in the order they were collected
                    // during decode.
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter builds its output from the end backwards, so these steps run
                // in the opposite order to give the same byte layout as the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: TClientOptions) {
                    writer.writeBytes(value.unknownFields)
                    if (value.DisableJingle != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.DisableJingle)
                }

                override fun decode(reader: ProtoReader): TClientOptions {
                    // The value starts at the proto3 default. A repeated tag 1 overwrites it, so
                    // the last value wins.
                    var disableJingle: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> disableJingle = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TClientOptions(
                        DisableJingle = disableJingle,
                        unknownFields = unknownFields
                    )
                }

                // Redaction clears the unknown bytes but keeps the flag.
                override fun redact(value: TClientOptions): TClientOptions = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * This pins the Java serialization identity of the class.
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        requestPayload: TAliceRequestProto? = this.RequestPayload,
        clientOptions: TClientOptions? = this.ClientOptions,
        unknownFields: ByteString = this.unknownFields,
    ): TVoiceInput = TVoiceInput(requestPayload, clientOptions, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TVoiceInput) return false
        // Unknown bytes are compared first, and then each field is compared with the nested
        // message's own equals.
        if (unknownFields != other.unknownFields) return false
        if (RequestPayload != other.RequestPayload) return false
        if (ClientOptions != other.ClientOptions) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null field adds 0, so each field shifts the running hash by a factor of 37 plus
            // its own hash.
            result = result * 37 + (RequestPayload?.hashCode() ?: 0)
            result = result * 37 + (ClientOptions?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so a message with no fields and no unknown tags prints as
        // TVoiceInput{}.
        if (RequestPayload != null) result += """RequestPayload=$RequestPayload"""
        if (ClientOptions != null) result += """ClientOptions=$ClientOptions"""
        return result.joinToString(prefix = "TVoiceInput{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TVoiceInput> = object : ProtoAdapter<TVoiceInput>(
            FieldEncoding.LENGTH_DELIMITED, 
            TVoiceInput::class, 
            "type.googleapis.com/quark.core.proto.TVoiceInput", 
            Syntax.PROTO_3, 
            null, 
            "alice_request.proto"
        ) {
            // The total must match what encode writes, because an enclosing message uses this size
            // for its length prefix. encodedSizeWithTag includes the tag, the length prefix and
            // the nested body.
            override fun encodedSize(value: TVoiceInput): Int {
                var size = value.unknownFields.size
                if (value.RequestPayload != null) size += TAliceRequestProto.ADAPTER.encodedSizeWithTag(1, value.RequestPayload)
                if (value.ClientOptions != null) size += TVoiceInput.TClientOptions.ADAPTER.encodedSizeWithTag(2, value.ClientOptions)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TVoiceInput) {
                // Fields are written in tag order, and each nested message is length-delimited by
                // its own adapter.
                if (value.RequestPayload != null) TAliceRequestProto.ADAPTER.encodeWithTag(writer, 1, value.RequestPayload)
                if (value.ClientOptions != null) TVoiceInput.TClientOptions.ADAPTER.encodeWithTag(writer, 2, value.ClientOptions)
                writer.writeBytes(value.unknownFields)
            }

            // This writes the same bytes as the forward encode: unknown bytes first, then field 2,
            // then field 1, because the reverse writer prepends each step.
            override fun encode(writer: ReverseProtoWriter, value: TVoiceInput) {
                writer.writeBytes(value.unknownFields)
                if (value.ClientOptions != null) TVoiceInput.TClientOptions.ADAPTER.encodeWithTag(writer, 2, value.ClientOptions)
                if (value.RequestPayload != null) TAliceRequestProto.ADAPTER.encodeWithTag(writer, 1, value.RequestPayload)
            }

            override fun decode(reader: ProtoReader): TVoiceInput {
                var requestPayload: TAliceRequestProto? = null
                var clientOptions: TVoiceInput.TClientOptions? = null
                // forEachTag returns the bytes of every tag not handled in this block. A repeated
                // tag 1 or 2 replaces the earlier value instead of merging with it.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> requestPayload = TAliceRequestProto.ADAPTER.decode(reader)
                        2 -> clientOptions = TVoiceInput.TClientOptions.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TVoiceInput(
                    RequestPayload = requestPayload,
                    ClientOptions = clientOptions,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into both nested messages through their adapters and also drops
            // the unknown bytes of this message.
            override fun redact(value: TVoiceInput): TVoiceInput = value.copy(
                requestPayload = value.RequestPayload?.let(TAliceRequestProto.ADAPTER::redact),
                clientOptions = value.ClientOptions?.let(TVoiceInput.TClientOptions.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * This fixes the Java serialization identity of the outer class, separately from the
         * nested one.
         */
        private const val serialVersionUID: Long = 0L
    }
}
