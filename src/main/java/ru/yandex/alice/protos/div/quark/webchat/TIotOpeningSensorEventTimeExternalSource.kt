/*
 * Defines a proto3 message that carries only an endpoint id string at tag 1, together with the
 * Wire adapter that serializes and parses it. Tags the decoder does not know are kept as raw bytes
 * in unknownFields and written back out on encode. Those bytes also count in equals and hashCode.
 * The adapter built in the companion is passed to the Message superclass and exposed as the static
 * ADAPTER field. Its size, encode and decode methods agree that an empty id is omitted from the
 * bytes.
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
 * With both defaults, a new instance has an empty id and no unknown bytes, so it encodes to
 * nothing.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
public class TIotOpeningSensorEventTimeExternalSource(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endpoint_id",
    schemaIndex = 0,
  )
  public val endpointId: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotOpeningSensorEventTimeExternalSource, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws AssertionError when called, because this type offers no builder; the HIDDEN level keeps
   * it out of Kotlin code, where copy takes its place.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TIotOpeningSensorEventTimeExternalSource) return false
    // Retained unknown bytes must match as well as the id, so messages decoded from inputs that
    // differ only in unrecognised tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (endpointId != other.endpointId) return false
    return true
  }

  override fun hashCode(): Int {
    // The superclass field caches the hash, with 0 meaning not yet computed; if the computed hash
    // is itself 0, it is recomputed on each call and gives the same value.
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
    // The id goes through sanitize, which escapes characters that would otherwise blur the comma
    // and brace layout of this string.
    result += """endpointId=${sanitize(endpointId)}"""
    return result.joinToString(prefix = "TIotOpeningSensorEventTimeExternalSource{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a fresh instance in which omitted arguments default to this one's endpoint id and
   * unknown bytes.
   */
  public fun copy(endpointId: String = this.endpointId, unknownFields: ByteString = this.unknownFields):
      TIotOpeningSensorEventTimeExternalSource = TIotOpeningSensorEventTimeExternalSource(endpointId, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TIotOpeningSensorEventTimeExternalSource> = object : ProtoAdapter<TIotOpeningSensorEventTimeExternalSource>(
      FieldEncoding.LENGTH_DELIMITED, 
      TIotOpeningSensorEventTimeExternalSource::class, 
      "type.googleapis.com/NAlice.TIotOpeningSensorEventTimeExternalSource", 
      Syntax.PROTO_3, 
      null, 
      "alice/protos/div/div_external_variable_sources.proto"
    ) {
      // Counts the unknown bytes, plus the tagged id only when it is non-empty, exactly as encode
      // does; an id of "xy" adds one tag byte, one length byte and two content bytes, four in all.
      override fun encodedSize(value: TIotOpeningSensorEventTimeExternalSource): Int {
        var size = value.unknownFields.size
        if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TIotOpeningSensorEventTimeExternalSource) {
        // The id is emitted before the preserved unknown bytes.
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TIotOpeningSensorEventTimeExternalSource) {
        // The reverse writer prepends, so the unknown bytes go in first and end up after the id,
        // matching the forward encoder's output.
        writer.writeBytes(value.unknownFields)
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
      }

      override fun decode(reader: ProtoReader): TIotOpeningSensorEventTimeExternalSource {
        // Defaults to empty, so input lacking tag 1 yields an empty id; when tag 1 repeats, the
        // final occurrence is kept.
        var endpointId: String = ""
        // The loop ends at the end of the message and returns the raw bytes of every non-1 tag
        // passed to readUnknownField, which the new instance keeps.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> endpointId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TIotOpeningSensorEventTimeExternalSource(
          endpointId = endpointId,
          unknownFields = unknownFields
        )
      }

      // Redacting strips only the unknown bytes; the endpoint id is copied unchanged.
      override fun redact(value: TIotOpeningSensorEventTimeExternalSource):
          TIotOpeningSensorEventTimeExternalSource = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Serial version constant used when Java serialization writes this message.
    private const val serialVersionUID: Long = 0L
  }
}
