/*
 * Holds one capability of any type as a proto3 message through Square Wire: the capability's type
 * enum and its already encoded message as raw bytes. The ADAPTER in the companion object does all
 * the proto work. The size count and both encode paths write a field only when it differs from its
 * default. Decode starts from the defaults and fills in the tags it meets, and redact clears the
 * unknown fields. Tags the decoder does not know are kept in unknownFields, so they survive a
 * decode and re-encode, and equals, hashCode and copy all carry them.
 */
package ru.yandex.alice.protos.endpoint.platform.utils

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import ru.yandex.quark.protos.endpoint.TCapability

/**
 * One capability of any type, written from its callers: the capability's type (tag 1) and its
 * encoded message (tag 2).
 */
public class TAnyCapabilityHolder(
  @field:WireField(
    tag = 1,
    adapter = "ru.yandex.quark.protos.endpoint.TCapability${'$'}ECapabilityType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val type: TCapability.ECapabilityType = TCapability.ECapabilityType.UnknownCapabilityType,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val capability: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TAnyCapabilityHolder, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and always throws; build instances with the constructor or copy instead.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equal only when unknown fields, type and capability bytes all match, checked in that order.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAnyCapabilityHolder) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (capability != other.capability) return false
    return true
  }

  /**
   * Computed once and cached in the message's hashCode slot, where 0 means not yet computed; mixes
   * unknownFields, type and capability with factor 37.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + capability.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Shows type and capability only; unknownFields are left out of the text.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """capability=$capability"""
    return result.joinToString(prefix = "TAnyCapabilityHolder{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: TCapability.ECapabilityType = this.type,
    capability: ByteString = this.capability,
    unknownFields: ByteString = this.unknownFields
  ): TAnyCapabilityHolder = TAnyCapabilityHolder(type, capability, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TAnyCapabilityHolder> = object : ProtoAdapter<TAnyCapabilityHolder>(
      FieldEncoding.LENGTH_DELIMITED,
      TAnyCapabilityHolder::class,
      "type.googleapis.com/NAlice.TAnyCapabilityHolder",
      Syntax.PROTO_3,
      null,
      "capability.proto"
    ) {
      // Must match what encode writes: a field counts only when it is not its default, so a holder
      // with UnknownCapabilityType and empty bytes sizes to just its unknown fields, which can be
      // zero.
      public override fun encodedSize(`value`: TAnyCapabilityHolder): Int {
        var size = value.unknownFields.size
        if (value.type != TCapability.ECapabilityType.UnknownCapabilityType) {
          size += TCapability.ECapabilityType.ADAPTER.encodedSizeWithTag(1, value.type)
        }
        if (value.capability != ByteString.EMPTY) {
          size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.capability)
        }
        return size
      }

      // Writes tag 1, then tag 2, skipping defaults as proto3 does, then the unknown fields
      // unchanged.
      public override fun encode(writer: ProtoWriter, `value`: TAnyCapabilityHolder) {
        if (value.type != TCapability.ECapabilityType.UnknownCapabilityType) {
          TCapability.ECapabilityType.ADAPTER.encodeWithTag(writer, 1, value.type)
        }
        if (value.capability != ByteString.EMPTY) {
          ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.capability)
        }
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards (unknown
      // fields, tag 2, tag 1) to give the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: TAnyCapabilityHolder) {
        writer.writeBytes(value.unknownFields)
        if (value.capability != ByteString.EMPTY) {
          ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.capability)
        }
        if (value.type != TCapability.ECapabilityType.UnknownCapabilityType) {
          TCapability.ECapabilityType.ADAPTER.encodeWithTag(writer, 1, value.type)
        }
      }

      // A field missing from the input keeps its default; if a tag repeats, the later value
      // replaces the earlier one.
      public override fun decode(reader: ProtoReader): TAnyCapabilityHolder {
        var type: TCapability.ECapabilityType = TCapability.ECapabilityType.UnknownCapabilityType
        var capability: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number not known here is kept as a varint unknown field, so it re-encodes as
            // received, while type stays UnknownCapabilityType.
            1 -> try {
              type = TCapability.ECapabilityType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> capability = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TAnyCapabilityHolder(
          type = type,
          capability = capability,
          unknownFields = unknownFields
        )
      }

      // Keeps type and capability and clears only unknownFields.
      public override fun redact(`value`: TAnyCapabilityHolder): TAnyCapabilityHolder = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
