/*
 * Holds one endpoint identifier string as an immutable proto3 message and turns it into wire bytes
 * and back through the companion ADAPTER. The class's equality, hashing and text form all read the
 * same two pieces of state: endpointId and the unknownFields bytes kept from decoding. The adapter
 * sizes, encodes forward or in reverse, decodes and redacts. Tags it does not recognize while
 * decoding are kept verbatim and written back after the known field on encoding. An empty
 * endpointId counts as the proto3 default, so it is neither sized nor written.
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
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
public class TIotBatteryPercentageDivExternalSource(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endpoint_id",
    schemaIndex = 0,
  )
  public val endpointId: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotBatteryPercentageDivExternalSource, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and throws if reached; to change a value, use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(endpointId: String = this.endpointId, unknownFields: ByteString =
      this.unknownFields): TIotBatteryPercentageDivExternalSource =
      TIotBatteryPercentageDivExternalSource(endpointId, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TIotBatteryPercentageDivExternalSource) return false
    // unknownFields take part in equality, so two messages with the same endpointId but different
    // preserved bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (endpointId != other.endpointId) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed; a hash that
    // really is 0 is simply recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + endpointId.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """endpointId=${sanitize(endpointId)}"""
    return result.joinToString(prefix = "TIotBatteryPercentageDivExternalSource{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TIotBatteryPercentageDivExternalSource> = object :
        ProtoAdapter<TIotBatteryPercentageDivExternalSource>(
      FieldEncoding.LENGTH_DELIMITED, 
      TIotBatteryPercentageDivExternalSource::class, 
      "type.googleapis.com/NAlice.TIotBatteryPercentageDivExternalSource", 
      Syntax.PROTO_3, 
      null, 
      "alice/protos/div/div_external_variable_sources.proto"
    ) {
      public override fun encodedSize(`value`: TIotBatteryPercentageDivExternalSource): Int {
        var size = value.unknownFields.size
        // For example, endpointId "ab" adds 4 bytes: one key byte for tag 1, one length byte and
        // two bytes of text.
        if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TIotBatteryPercentageDivExternalSource) {
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TIotBatteryPercentageDivExternalSource) {
        // A reverse writer fills its buffer from the back, so writing unknownFields first puts
        // them after field 1, giving the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
      }

      public override fun decode(reader: ProtoReader): TIotBatteryPercentageDivExternalSource {
        var endpointId: String = ""
        // forEachTag returns the bytes of every field passed to readUnknownField; if tag 1 appears
        // more than once, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> endpointId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TIotBatteryPercentageDivExternalSource(
          endpointId = endpointId,
          unknownFields = unknownFields
        )
      }

      // Only the preserved unknown bytes are dropped; endpointId carries no redaction mark and is
      // kept as is.
      public override fun redact(`value`: TIotBatteryPercentageDivExternalSource): TIotBatteryPercentageDivExternalSource = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
