/*
 * Holds a proto3 message with a single string field, the endpoint id at tag 1, plus the Wire
 * adapter that turns it into protobuf bytes and back. The message keeps any tags it does not
 * recognise in unknownFields. Equality, hashing and encoding all take those bytes into account, so
 * a decode followed by an encode carries them through. The companion adapter is handed to the
 * Message superclass, so the class and the static ADAPTER field share one codec. An empty endpoint
 * id counts as absent and is never written.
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
 * Both constructor arguments have empty defaults, so an instance built with no arguments encodes
 * to zero bytes.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
public class TIotOpeningSensorEventExternalSource(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endpoint_id",
    schemaIndex = 0,
  )
  public val endpointId: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotOpeningSensorEventExternalSource, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported for this type: calling newBuilder throws AssertionError, and the
   * HIDDEN level hides it from Kotlin callers, so use copy to derive changed instances.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TIotOpeningSensorEventExternalSource) return false
    // Unknown fields take part in equality, so two messages with the same endpoint id but
    // different retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (endpointId != other.endpointId) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the superclass field, and 0 means not computed yet; a message whose
    // real hash is 0 is recomputed on every call with the same result.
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
    // sanitize escapes the id so that characters like commas or braces inside it cannot be
    // confused with this output's own delimiters.
    result += """endpointId=${sanitize(endpointId)}"""
    return result.joinToString(prefix = "TIotOpeningSensorEventExternalSource{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance, and any argument left out keeps this instance's value, including its
   * unknown fields.
   */
  public fun copy(endpointId: String = this.endpointId, unknownFields: ByteString = this.unknownFields): TIotOpeningSensorEventExternalSource = TIotOpeningSensorEventExternalSource(endpointId, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TIotOpeningSensorEventExternalSource> = object : ProtoAdapter<TIotOpeningSensorEventExternalSource>(
      FieldEncoding.LENGTH_DELIMITED, 
      TIotOpeningSensorEventExternalSource::class, 
      "type.googleapis.com/NAlice.TIotOpeningSensorEventExternalSource", 
      Syntax.PROTO_3, 
      null, 
      "alice/protos/div/div_external_variable_sources.proto"
    ) {
      // The size counts the retained unknown bytes plus the tagged id only when it is non-empty,
      // matching what encode writes; for id "abc" that adds 1 tag byte, 1 length byte and 3
      // content bytes, which is 5.
      override fun encodedSize(value: TIotOpeningSensorEventExternalSource): Int {
        var size = value.unknownFields.size
        if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TIotOpeningSensorEventExternalSource) {
        // The known field is written first, and the retained unknown bytes are appended after it.
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TIotOpeningSensorEventExternalSource) {
        // This writer fills its buffer from the end backwards, so writing the unknown bytes before
        // the id gives the same byte order as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
      }

      override fun decode(reader: ProtoReader): TIotOpeningSensorEventExternalSource {
        // Starts at the proto3 default, so input without tag 1 decodes to an empty id; if tag 1
        // appears more than once, the last value wins.
        var endpointId: String = ""
        // forEachTag reads tags until the message ends and returns the bytes that readUnknownField
        // gathered for every tag other than 1, so they survive a later re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> endpointId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TIotOpeningSensorEventExternalSource(
          endpointId = endpointId,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown fields and leaves the endpoint id as it is.
      override fun redact(value: TIotOpeningSensorEventExternalSource): TIotOpeningSensorEventExternalSource = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serial version for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
