/*
 * Holds a list of IOAudioChannelData messages and converts it to and from the protobuf wire format
 * through the ADAPTER object in the companion. Decoding gathers every tag-1 record into the list
 * in the order it arrives. Any other tag is kept as raw unknownFields bytes, which encoding writes
 * back after the known field, so fields this class does not know survive a round trip. Equality
 * and hashing cover both the list and those raw bytes, and copy is the only way to derive a
 * changed instance.
 */
package com.yandex.quasar.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import okio.ByteString

public class IOAudioChannelsData(
  channels: List<IOAudioChannelData> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<IOAudioChannelsData, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quasar.protobuf.IOAudioChannelData#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf stores a read-only copy of the caller's list, so later changes to the list
   * that was passed in do not reach this message.
   */
  public val channels: List<IOAudioChannelData> = immutableCopyOf("channels", channels)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws, so a changed instance has to be built with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IOAudioChannelsData) return false
    // Unknown bytes count toward equality, so two messages with equal channels but different
    // preserved unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (channels != other.channels) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hashCode field inherited from Message caches the result, and 0 means it has not been
    // computed yet. A message whose hash really works out to 0 is therefore recomputed on every
    // call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Worked example: if unknownFields hashes to 5 and channels hashes to 2, the result is
      // 5*37+2 = 187.
      result = result * 37 + channels.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no channels prints as "IOAudioChannelsData{}".
    if (channels.isNotEmpty()) result += """channels=$channels"""
    return result.joinToString(prefix = "IOAudioChannelsData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    channels: List<IOAudioChannelData> = this.channels,
    unknownFields: ByteString = this.unknownFields,
  ): IOAudioChannelsData = IOAudioChannelsData(channels, unknownFields)

  public companion object {
    // ADAPTER is the single codec that the Message constructor, encoding, decoding and redaction
    // all go through.
    @JvmField
    public val ADAPTER: ProtoAdapter<IOAudioChannelsData> = object :
        ProtoAdapter<IOAudioChannelsData>(
      FieldEncoding.LENGTH_DELIMITED, 
      IOAudioChannelsData::class, 
      "type.googleapis.com/QuarkProtos.IOAudioChannelsData", 
      PROTO_2, 
      null, 
      "ioaudio.proto"
    ) {
      public override fun encodedSize(value: IOAudioChannelsData): Int {
        var size = value.unknownFields.size
        // The repeated adapter sizes each element as its own tag-1 record, and an empty list adds
        // 0.
        size += IOAudioChannelData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.channels)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: IOAudioChannelsData) {
        // Each channel is written as a separate tag-1 record in list order, and the unknown bytes
        // follow the known field.
        IOAudioChannelData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: IOAudioChannelsData) {
        // ReverseProtoWriter builds the output from the end backwards, so the steps run in reverse
        // and the unknown bytes still end up last.
        writer.writeBytes(value.unknownFields)
        IOAudioChannelData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
      }

      public override fun decode(reader: ProtoReader): IOAudioChannelsData {
        val channels = mutableListOf<IOAudioChannelData>()
        // forEachTag reads up to the end of the message and returns the bytes that
        // readUnknownField collected for tags not handled here.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 record appends one element, so repeated records build up in wire order.
            1 -> channels.add(IOAudioChannelData.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return IOAudioChannelsData(
          channels = channels,
          unknownFields = unknownFields
        )
      }

      // Redaction runs the element adapter's redact on each channel and drops all unknown bytes.
      public override fun redact(value: IOAudioChannelsData): IOAudioChannelsData =
          value.copy(
        channels = value.channels.redactElements(IOAudioChannelData.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
