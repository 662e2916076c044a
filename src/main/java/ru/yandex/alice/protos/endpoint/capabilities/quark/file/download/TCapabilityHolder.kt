/*
 * Holds at most one file-download capability message, under tag 178 in a oneof named Capability,
 * plus any unrecognized bytes, and moves it between objects and protobuf bytes through ADAPTER.
 * Decoding reads the tag stream into a new immutable instance, and the encoders write tag 178 and
 * the preserved unknown bytes back out. Value semantics for equals, hashCode, toString and copy
 * cover exactly those two parts.
 */
package ru.yandex.alice.protos.endpoint.capabilities.quark.file.download

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class TCapabilityHolder(
    @field:WireField(
        tag = 178,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.file.download.TAliceFileDownloadCapability#ADAPTER",
        jsonName = "alice_file_download_capability",
        oneofName = "Capability",
        schemaIndex = 0
    )
    val aliceFileDownloadCapability: TAliceFileDownloadCapability? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TCapabilityHolder, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Throws unconditionally and is hidden from Kotlin; callers should derive modified instances
     * with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TCapabilityHolder) return false
        // Comparing unknownFields means a message re-decoded by a reader that understands more
        // tags may no longer equal the original.
        if (unknownFields != other.unknownFields) return false
        if (aliceFileDownloadCapability != other.aliceFileDownloadCapability) return false
        return true
    }

    override fun hashCode(): Int {
        // Caches the hash in the inherited hashCode field, using zero as the not-yet-computed
        // marker. A null capability hashes to 0, so a holder with no field and no unknown bytes
        // recomputes its hash each time it is asked.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + aliceFileDownloadCapability.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Omits the field entirely when null, so an empty holder prints as TCapabilityHolder{}.
        if (aliceFileDownloadCapability != null) result += """aliceFileDownloadCapability=$aliceFileDownloadCapability"""
        return result.joinToString(prefix = "TCapabilityHolder{", separator = ", ", postfix = "}")
    }

    fun copy(
        aliceFileDownloadCapability: TAliceFileDownloadCapability? = this.aliceFileDownloadCapability,
        unknownFields: ByteString = this.unknownFields
    ): TCapabilityHolder = TCapabilityHolder(aliceFileDownloadCapability, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TCapabilityHolder> = object : ProtoAdapter<TCapabilityHolder>(
            FieldEncoding.LENGTH_DELIMITED,
            TCapabilityHolder::class,
            "type.googleapis.com/NQuarkWebChat.TCapabilityHolder",
            Syntax.PROTO_3,
            null,
            "capabilities_all.proto"
        ) {
            override fun encodedSize(value: TCapabilityHolder): Int {
                var size = value.unknownFields.size
                // encodedSizeWithTag returns zero for a null value, so the size is just the
                // unknown bytes when no capability is set. This sum must match what both encode
                // overloads actually write.
                size += TAliceFileDownloadCapability.ADAPTER.encodedSizeWithTag(178, value.aliceFileDownloadCapability)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TCapabilityHolder) {
                // A null capability writes nothing for tag 178, and unknown fields follow the
                // known one.
                TAliceFileDownloadCapability.ADAPTER.encodeWithTag(writer, 178, value.aliceFileDownloadCapability)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TCapabilityHolder) {
                // The reverse writer prepends, so writing unknown bytes before tag 178 here yields
                // the same final order as the forward encoder above.
                writer.writeBytes(value.unknownFields)
                TAliceFileDownloadCapability.ADAPTER.encodeWithTag(writer, 178, value.aliceFileDownloadCapability)
            }

            override fun decode(reader: ProtoReader): TCapabilityHolder {
                var aliceFileDownloadCapability: TAliceFileDownloadCapability? = null
                // Every tag other than 178 is kept through readUnknownField, and forEachTag
                // returns that collected ByteString once the message ends.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 178 overwrites the variable, so only the last occurrence
                        // survives decoding.
                        178 -> aliceFileDownloadCapability = TAliceFileDownloadCapability.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TCapabilityHolder(
                    aliceFileDownloadCapability = aliceFileDownloadCapability,
                    unknownFields = unknownFields
                )
            }

            // Produces a copy whose nested capability is itself redacted and whose unknown bytes
            // are cleared.
            override fun redact(value: TCapabilityHolder): TCapabilityHolder = value.copy(
                aliceFileDownloadCapability = value.aliceFileDownloadCapability?.let(TAliceFileDownloadCapability.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
