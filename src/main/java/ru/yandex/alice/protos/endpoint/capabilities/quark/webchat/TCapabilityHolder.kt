/*
 * Models a protobuf message that holds at most one of three capability sub-messages, with Wire
 * serialization done by the companion ADAPTER. Every instance passes through the constructor
 * check, whether it comes from a caller, from copy or from decode, so no path can produce a holder
 * with two members set. The adapter sizes, writes (forward or reverse), reads and redacts the
 * message by delegating each member to that member type's own ADAPTER. Fields with tags it does
 * not know are kept as raw bytes, written back out, and counted in equality and hashing.
 */
package ru.yandex.alice.protos.endpoint.capabilities.quark.webchat

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull

import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

import okio.ByteString

class TCapabilityHolder(
    @field:WireField(
        tag = 114,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatCapability#ADAPTER",
        schemaIndex = 0,
        oneofName = "Capability",
        jsonName = "alice_chat_capability"
    )
    val aliceChatCapability: TAliceChatCapability? = null,
    @field:WireField(
        tag = 175,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatSettingsCapability#ADAPTER",
        schemaIndex = 1,
        oneofName = "Capability",
        jsonName = "alice_chat_settings_capability"
    )
    val aliceChatSettingsCapability: TAliceChatSettingsCapability? = null,
    @field:WireField(
        tag = 193,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatHapticCapability#ADAPTER",
        schemaIndex = 2,
        oneofName = "Capability",
        jsonName = "alice_chat_haptic_capability"
    )
    val aliceChatHapticCapability: TAliceChatHapticCapability? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TCapabilityHolder, Nothing>(ADAPTER, unknownFields) {

    // Members of the "Capability" oneof are mutually exclusive.
    init {
        // countNonNull counts the arguments that are not null, so an empty holder (0) and a single
        // member (1) pass, while two or three set members make require throw
        // IllegalArgumentException with this message.
        require(countNonNull(aliceChatCapability, aliceChatSettingsCapability,
            aliceChatHapticCapability) <= 1) { "At most one of aliceChatCapability, aliceChatSettingsCapability, aliceChatHapticCapability may be non-null" }
    }

    /**
     * Each argument defaults to the current value, and the result goes through the constructor
     * check. For example, copy(aliceChatHapticCapability = h) on a holder that already has
     * aliceChatCapability throws; copy(aliceChatCapability = null, aliceChatHapticCapability = h)
     * succeeds.
     */
    fun copy(
        aliceChatCapability: TAliceChatCapability? = this.aliceChatCapability,
        aliceChatSettingsCapability: TAliceChatSettingsCapability? = this.aliceChatSettingsCapability,
        aliceChatHapticCapability: TAliceChatHapticCapability? = this.aliceChatHapticCapability,
        unknownFields: ByteString = this.unknownFields()
    ): TCapabilityHolder = TCapabilityHolder(aliceChatCapability, aliceChatSettingsCapability,
        aliceChatHapticCapability, unknownFields)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin callers and throws AssertionError whenever it is reached, so copy is the
     * only way to derive a modified instance.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Retained unknown bytes are compared as well, so two holders with equal capabilities but
     * different unrecognized fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TCapabilityHolder) return false
        if (unknownFields() != other.unknownFields()) return false
        if (aliceChatCapability != other.aliceChatCapability) return false
        if (aliceChatSettingsCapability != other.aliceChatSettingsCapability) return false
        if (aliceChatHapticCapability != other.aliceChatHapticCapability) return false
        return true
    }

    override fun hashCode(): Int {
        // The base Message keeps a cached hash in which 0 means not yet computed. A result that
        // really is 0 is therefore recomputed on every call. A null member adds 0 through Kotlin's
        // nullable hashCode.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + aliceChatCapability.hashCode()
            result = result * 37 + aliceChatSettingsCapability.hashCode()
            result = result * 37 + aliceChatHapticCapability.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Only members that are set are listed and unknown fields are omitted, so an empty holder
     * prints TCapabilityHolder{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (aliceChatCapability != null) result += """aliceChatCapability=$aliceChatCapability"""
        if (aliceChatSettingsCapability != null) result +=
            """aliceChatSettingsCapability=$aliceChatSettingsCapability"""
        if (aliceChatHapticCapability != null) result +=
            """aliceChatHapticCapability=$aliceChatHapticCapability"""
        return result.joinToString(prefix = "TCapabilityHolder{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * This single adapter is passed to the Message constructor and is used for every size,
         * write, read and redact of this type.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<TCapabilityHolder> = object : ProtoAdapter<TCapabilityHolder>(
            FieldEncoding.LENGTH_DELIMITED,
            TCapabilityHolder::class,
            "type.googleapis.com/NQuarkWebChat.TCapabilityHolder",
            Syntax.PROTO_3,
            null,
            "capabilities_all.proto"
        ) {
            // encodedSizeWithTag gives 0 for a null value, so the total is the raw unknown-field
            // length plus the tagged size of the one member that is set, if any.
            override fun encodedSize(`value`: TCapabilityHolder): Int {
                var size = value.unknownFields().size
                size += TAliceChatCapability.ADAPTER.encodedSizeWithTag(114, value.aliceChatCapability)
                size += TAliceChatSettingsCapability.ADAPTER.encodedSizeWithTag(175,
                    value.aliceChatSettingsCapability)
                size += TAliceChatHapticCapability.ADAPTER.encodedSizeWithTag(193,
                    value.aliceChatHapticCapability)
                return size
            }

            // Members are written in ascending tag order and null ones are skipped. Retained
            // unknown bytes are appended last.
            override fun encode(writer: ProtoWriter, `value`: TCapabilityHolder) {
                TAliceChatCapability.ADAPTER.encodeWithTag(writer, 114, value.aliceChatCapability)
                TAliceChatSettingsCapability.ADAPTER.encodeWithTag(writer, 175,
                    value.aliceChatSettingsCapability)
                TAliceChatHapticCapability.ADAPTER.encodeWithTag(writer, 193,
                    value.aliceChatHapticCapability)
                writer.writeBytes(value.unknownFields())
            }

            // ReverseProtoWriter fills its output from the end, so these steps run in the exact
            // reverse of the forward encode. Both writers then produce the same byte order.
            override fun encode(writer: ReverseProtoWriter, `value`: TCapabilityHolder) {
                writer.writeBytes(value.unknownFields())
                TAliceChatHapticCapability.ADAPTER.encodeWithTag(writer, 193,
                    value.aliceChatHapticCapability)
                TAliceChatSettingsCapability.ADAPTER.encodeWithTag(writer, 175,
                    value.aliceChatSettingsCapability)
                TAliceChatCapability.ADAPTER.encodeWithTag(writer, 114, value.aliceChatCapability)
            }

            // Decoding starts with all members null. If a member's tag never appears, that member
            // stays null.
            override fun decode(reader: ProtoReader): TCapabilityHolder {
                var aliceChatCapability: TAliceChatCapability? = null
                var aliceChatSettingsCapability: TAliceChatSettingsCapability? = null
                var aliceChatHapticCapability: TAliceChatHapticCapability? = null
                // forEachTag reads until the message ends and returns the bytes that
                // readUnknownField collected. If the same tag appears more than once, the later
                // value replaces the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        114 -> aliceChatCapability = TAliceChatCapability.ADAPTER.decode(reader)
                        175 -> aliceChatSettingsCapability =
                            TAliceChatSettingsCapability.ADAPTER.decode(reader)
                        193 -> aliceChatHapticCapability =
                            TAliceChatHapticCapability.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Construction runs the oneof check on the decoded values.
                return TCapabilityHolder(
                    aliceChatCapability = aliceChatCapability,
                    aliceChatSettingsCapability = aliceChatSettingsCapability,
                    aliceChatHapticCapability = aliceChatHapticCapability,
                    unknownFields = unknownFields
                )
            }

            // Each member that is set is redacted by its own adapter and null members stay null.
            // Unknown fields are dropped, because their contents cannot be inspected for sensitive
            // data.
            override fun redact(`value`: TCapabilityHolder): TCapabilityHolder = value.copy(
                aliceChatCapability = value.aliceChatCapability?.let {
                    TAliceChatCapability.ADAPTER.redact(it)
                },
                aliceChatSettingsCapability = value.aliceChatSettingsCapability?.let {
                    TAliceChatSettingsCapability.ADAPTER.redact(it)
                },
                aliceChatHapticCapability = value.aliceChatHapticCapability?.let {
                    TAliceChatHapticCapability.ADAPTER.redact(it)
                },
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
