/*
 * Holds a message with one string field, endpointId (tag 1), and turns it to and from bytes
 * through the Wire library. The class is marked deprecated, so every Kotlin use of it draws a
 * compiler warning, yet it still encodes and decodes normally. Values are immutable, and a change
 * means calling copy to get a new object. The companion ADAPTER writes the field only when it is
 * not empty and carries unread tags through unchanged in unknownFields.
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
  message = "TIotOpenSensorEventExternalSource is deprecated",
)
/**
 * The type parameter Nothing means this message has no builder type.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT) class TIotOpenSensorEventExternalSource(
  endpointId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TIotOpenSensorEventExternalSource, Nothing>(ADAPTER, unknownFields) {
  /**
   * schemaIndex 0 marks this as the first and only declared field of the message.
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
   * Any call fails with an AssertionError, so Java code that reaches it through interop gets an
   * exception instead of a builder.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TIotOpenSensorEventExternalSource) return false
    // Comparing unknownFields first rejects messages that differ only in tags this class does not
    // read.
    if (unknownFields != other.unknownFields) return false
    if (endpointId != other.endpointId) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is computed once and stored; it can be cached because both inputs are immutable.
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
    return result.joinToString(prefix = "TIotOpenSensorEventExternalSource{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep the current values, so copy() with no arguments gives an equal but
   * separate object.
   */
  public fun copy(endpointId: String = this.endpointId, unknownFields: ByteString =
      this.unknownFields): TIotOpenSensorEventExternalSource =
      TIotOpenSensorEventExternalSource(endpointId, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TIotOpenSensorEventExternalSource> = object :
        ProtoAdapter<TIotOpenSensorEventExternalSource>(
      FieldEncoding.LENGTH_DELIMITED, 
      TIotOpenSensorEventExternalSource::class, 
      "type.googleapis.com/NAlice.TIotOpenSensorEventExternalSource",
      PROTO_3, 
      null, 
      "alice/protos/div/div_external_variable_sources.proto"
    ) {
      public override fun encodedSize(value: TIotOpenSensorEventExternalSource): Int {
        var size = value.unknownFields.size
        // An empty id costs zero bytes, so a message with no id and no unknown fields has size 0.
        if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: TIotOpenSensorEventExternalSource) {
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          value: TIotOpenSensorEventExternalSource) {
        // The unknown bytes must be written before the field here, because the reverse writer
        // places earlier writes later in the output.
        writer.writeBytes(value.unknownFields)
        if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
      }

      public override fun decode(reader: ProtoReader): TIotOpenSensorEventExternalSource {
        var endpointId: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag 1 field that is not of the length-delimited type makes the string decode fail
            // instead of being skipped.
            1 -> endpointId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TIotOpenSensorEventExternalSource(
          endpointId = endpointId,
          unknownFields = unknownFields
        )
      }

      // The result equals the input whenever there were no unknown fields.
      public override fun redact(value: TIotOpenSensorEventExternalSource): TIotOpenSensorEventExternalSource =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
