/*
 * Holds a protobuf message with a single string field, endpointId (tag 1), and turns it to and
 * from bytes through the Wire library. The class keeps the value plus any bytes it could not read
 * in unknownFields, and equals, hashCode and copy all take both into account. The companion
 * ADAPTER does the byte work: decode walks the tags, and encode and encodedSize leave out an empty
 * endpointId, which is the proto3 default.
 */
package ru.yandex.alice.protos.div.quark.webchat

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

import okio.ByteString

@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT) class TIotOnOffDivExternalSource(
  endpointId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TIotOnOffDivExternalSource, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY treats "" as unset, so an empty id is never written and an absent field decodes
   * back to "".
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    jsonName = "endpoint_id",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val endpointId: String = endpointId

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * No builder exists here, so this always throws; the HIDDEN level keeps Kotlin callers from
   * seeing it at all.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TIotOnOffDivExternalSource) return false
    // Unknown bytes count toward equality, so two messages with the same endpointId but different
    // unread fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (endpointId != other.endpointId) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed, so a message whose real
    // hash is 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + endpointId.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """endpointId=${sanitize(endpointId)}"""
    return result.joinToString(prefix = "TIotOnOffDivExternalSource{", separator = ", ", postfix = "}")
  }

  public fun copy(endpointId: String = this.endpointId, unknownFields: ByteString =
      this.unknownFields): TIotOnOffDivExternalSource = TIotOnOffDivExternalSource(endpointId,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TIotOnOffDivExternalSource> = object :
        ProtoAdapter<TIotOnOffDivExternalSource>(
      FieldEncoding.LENGTH_DELIMITED, 
      TIotOnOffDivExternalSource::class, 
      "type.googleapis.com/NAlice.TIotOnOffDivExternalSource",
      PROTO_3, 
      null, 
      "alice/protos/div/div_external_variable_sources.proto"
    ) {
      public override fun encodedSize(value: TIotOnOffDivExternalSource): Int {
        var size = value.unknownFields.size
        // For example, endpointId "abc" adds 5 bytes: one tag byte, one length byte and three
        // bytes of text.
        if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: TIotOnOffDivExternalSource) {
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the unknown bytes are written first
      // to land after the field, the same order the forward encode produces.
      public override fun encode(writer: ReverseProtoWriter, value: TIotOnOffDivExternalSource) {
        writer.writeBytes(value.unknownFields)
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
      }

      public override fun decode(reader: ProtoReader): TIotOnOffDivExternalSource {
        var endpointId: String = ""
        // forEachTag reads to the end of the message and returns the bytes of every tag not
        // consumed here; if tag 1 appears twice, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> endpointId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TIotOnOffDivExternalSource(
          endpointId = endpointId,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; endpointId is kept because its field carries no redaction
      // flag.
      public override fun redact(value: TIotOnOffDivExternalSource): TIotOnOffDivExternalSource = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
