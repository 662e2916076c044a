/*
 * Represents a proto3 message whose only field is an endpoint id string at tag 1, and supplies the
 * Wire adapter for reading and writing it. Bytes for tags the decoder does not recognise are
 * stored in unknownFields and written again on encode. Equality and hashing compare those stored
 * bytes too. The companion adapter is given to the Message superclass and published as the static
 * ADAPTER field. An empty id is left out of the encoded bytes.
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
import okio.ByteString
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

/**
 * Called with no arguments, the constructor gives an empty id and no unknown bytes, which encode
 * to zero bytes.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
public class TIotWaterLeakSensorEventExternalSource(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endpoint_id",
    schemaIndex = 0,
  )
  public val endpointId: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotWaterLeakSensorEventExternalSource, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this type, so newBuilder just throws AssertionError; hidden deprecation
   * stops Kotlin code from calling it, and copy is the way to change a field.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TIotWaterLeakSensorEventExternalSource) return false
    // The stored unknown bytes are part of equality, so equal ids alone do not make two messages
    // equal.
    if (unknownFields != other.unknownFields) return false
    if (endpointId != other.endpointId) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is memoised in the superclass field, where 0 means unset; a message that really
    // hashes to 0 pays for recomputing it on every call, with an unchanged result.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + endpointId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize escapes the id so that separator characters inside it do not break the
    // braces-and-commas shape of this text.
    result += """endpointId=${sanitize(endpointId)}"""
    return result.joinToString(prefix = "TIotWaterLeakSensorEventExternalSource{", separator = ", ", postfix = "}")
  }

  /**
   * Any parameter not passed takes this instance's current value, including the unknown bytes.
   */
  public fun copy(endpointId: String = this.endpointId, unknownFields: ByteString = this.unknownFields):
      TIotWaterLeakSensorEventExternalSource = TIotWaterLeakSensorEventExternalSource(endpointId,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TIotWaterLeakSensorEventExternalSource> = object : ProtoAdapter<TIotWaterLeakSensorEventExternalSource>(
      FieldEncoding.LENGTH_DELIMITED, 
      TIotWaterLeakSensorEventExternalSource::class, 
      "type.googleapis.com/NAlice.TIotWaterLeakSensorEventExternalSource", 
      Syntax.PROTO_3, 
      null, 
      "alice/protos/div/div_external_variable_sources.proto"
    ) {
      // Adds the tagged id to the unknown byte count only when the id is non-empty, mirroring
      // encode; an id of "abcd" costs 1 tag byte, 1 length byte and 4 content bytes, 6 in total.
      override fun encodedSize(value: TIotWaterLeakSensorEventExternalSource): Int {
        var size = value.unknownFields.size
        if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TIotWaterLeakSensorEventExternalSource) {
        // Writes the id, then the preserved unknown bytes behind it.
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TIotWaterLeakSensorEventExternalSource) {
        // Because this writer builds output from the back, writing the unknown bytes first still
        // places them after the id, the same order as the forward path.
        writer.writeBytes(value.unknownFields)
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
      }

      override fun decode(reader: ProtoReader): TIotWaterLeakSensorEventExternalSource {
        // Input without tag 1 leaves this empty default in place; repeated tag 1 entries overwrite
        // it, so the last one read is kept.
        var endpointId: String = ""
        // Reads up to the end of the message and returns whatever readUnknownField collected for
        // tags other than 1, so that data is kept for re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> endpointId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TIotWaterLeakSensorEventExternalSource(
          endpointId = endpointId,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; the endpoint id passes through redaction unchanged.
      override fun redact(value: TIotWaterLeakSensorEventExternalSource):
          TIotWaterLeakSensorEventExternalSource = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Constant serial version for Java serialization of this message.
    private const val serialVersionUID: Long = 0L
  }
}
