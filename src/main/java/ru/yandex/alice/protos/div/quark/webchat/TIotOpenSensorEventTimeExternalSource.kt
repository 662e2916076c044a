/*
 * Holds a message with one string field, endpointId (tag 1), and turns it to and from bytes
 * through the Wire library. The class is marked deprecated at WARNING level, so it still compiles
 * and works but every Kotlin use is flagged. decode in the companion ADAPTER gathers tag 1 and
 * keeps all other tags as raw bytes in unknownFields. Encoding writes those bytes back after the
 * field, so fields this class does not know survive a decode and re-encode.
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

@Deprecated(
  message = "TIotOpenSensorEventTimeExternalSource is deprecated",
)
/**
 * The constructor defaults make TIotOpenSensorEventTimeExternalSource() the empty message, which
 * encodes to zero bytes.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT) class TIotOpenSensorEventTimeExternalSource(
  endpointId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TIotOpenSensorEventTimeExternalSource, Nothing>(ADAPTER, unknownFields) {
  /**
   * jsonName gives the JSON key, endpoint_id, used when this message is written as JSON.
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
   * Builder access is shut off: the call can only throw, and Kotlin code cannot name it.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TIotOpenSensorEventTimeExternalSource) return false
    // Equality is by value, never by reference, apart from the identity shortcut above.
    if (unknownFields != other.unknownFields) return false
    if (endpointId != other.endpointId) return false
    return true
  }

  public override fun hashCode(): Int {
    // Caching is safe because both fields are read-only; no synchronization is used, and at worst
    // two threads compute the same value.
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
    // For example, an id of "x1" prints as TIotOpenSensorEventTimeExternalSource{endpointId=x1}.
    return result.joinToString(prefix = "TIotOpenSensorEventTimeExternalSource{", separator = ", ",
        postfix = "}")
  }

  /**
   * Named arguments let a caller change one part, such as copy(unknownFields = ByteString.EMPTY),
   * which redact uses.
   */
  public fun copy(endpointId: String = this.endpointId, unknownFields: ByteString =
      this.unknownFields): TIotOpenSensorEventTimeExternalSource =
      TIotOpenSensorEventTimeExternalSource(endpointId, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TIotOpenSensorEventTimeExternalSource> = object :
        ProtoAdapter<TIotOpenSensorEventTimeExternalSource>(
      FieldEncoding.LENGTH_DELIMITED, 
      TIotOpenSensorEventTimeExternalSource::class, 
      "type.googleapis.com/NAlice.TIotOpenSensorEventTimeExternalSource",
      PROTO_3, 
      null, 
      "alice/protos/div/div_external_variable_sources.proto"
    ) {
      public override fun encodedSize(value: TIotOpenSensorEventTimeExternalSource): Int {
        var size = value.unknownFields.size
        // The result must equal the bytes encode writes, since a length-delimited parent writes
        // this size before the body.
        if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: TIotOpenSensorEventTimeExternalSource) {
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          value: TIotOpenSensorEventTimeExternalSource) {
        // Reversing the forward order here still gives field bytes first and unknown bytes last in
        // the final output.
        writer.writeBytes(value.unknownFields)
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
      }

      public override fun decode(reader: ProtoReader): TIotOpenSensorEventTimeExternalSource {
        var endpointId: String = ""
        // Decoding starts from "" so a message without tag 1 gets the proto3 default and not null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> endpointId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TIotOpenSensorEventTimeExternalSource(
          endpointId = endpointId,
          unknownFields = unknownFields
        )
      }

      // Strips unread tags but keeps endpointId, so a redacted copy still encodes the same id.
      public override fun redact(value: TIotOpenSensorEventTimeExternalSource):
          TIotOpenSensorEventTimeExternalSource = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 for Java serialization, so serialized forms stay compatible as long as this value
    // stays the same.
    private const val serialVersionUID: Long = 0L
  }
}
