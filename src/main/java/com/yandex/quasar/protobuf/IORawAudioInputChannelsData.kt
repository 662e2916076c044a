/*
 * Holds a list of AudioInputChannelType enum values and converts it to and from the protobuf wire
 * format through the companion ADAPTER. The decoder is tolerant of unknown values: an enum number
 * with no matching constant is not added to the list but is kept in unknownFields under tag 1.
 * Encoding then writes the known values first and appends those raw bytes, so unrecognised values
 * are preserved on re-encoding. Equality, hashing and toString follow the same shape as the other
 * message classes here.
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
import com.yandex.voicetech.AudioInputChannelType
import kotlin.DeprecationLevel
import okio.ByteString

public class IORawAudioInputChannelsData(
  channels: List<AudioInputChannelType> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<IORawAudioInputChannelsData, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.voicetech.AudioInputChannelType#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The list is copied into a read-only list, so changes to the caller's list do not show up in
   * this message.
   */
  public val channels: List<AudioInputChannelType> = immutableCopyOf("channels", channels)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws, so use copy to derive a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IORawAudioInputChannelsData) return false
    // Unknown bytes, including any enum numbers that could not be matched, take part in equality.
    if (unknownFields != other.unknownFields) return false
    if (channels != other.channels) return false
    return true
  }

  public override fun hashCode(): Int {
    // A cached value of 0 means the hash has not been computed, so a real hash of 0 is recomputed
    // on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + channels.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Nothing is printed for an empty list, and unmatched enum numbers never appear here because
    // they live only in unknownFields.
    if (channels.isNotEmpty()) result += """channels=$channels"""
    return result.joinToString(prefix = "IORawAudioInputChannelsData{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    channels: List<AudioInputChannelType> = this.channels,
    unknownFields: ByteString = this.unknownFields,
  ): IORawAudioInputChannelsData = IORawAudioInputChannelsData(channels, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IORawAudioInputChannelsData> = object :
        ProtoAdapter<IORawAudioInputChannelsData>(
      FieldEncoding.LENGTH_DELIMITED, 
      IORawAudioInputChannelsData::class, 
      "type.googleapis.com/quark.android.proto.IORawAudioInputChannelsData", 
      PROTO_2, 
      null, 
      "io_raw_audio.proto"
    ) {
      public override fun encodedSize(value: IORawAudioInputChannelsData): Int {
        var size = value.unknownFields.size
        // The enum's repeated adapter sizes the tag-1 values, and an empty list adds 0.
        size += AudioInputChannelType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.channels)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: IORawAudioInputChannelsData) {
        // Known values are written first under tag 1, and the preserved unknown bytes are appended
        // after them.
        AudioInputChannelType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: IORawAudioInputChannelsData) {
        // The reverse writer fills its output from the end, so unknown bytes written first still
        // come last.
        writer.writeBytes(value.unknownFields)
        AudioInputChannelType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
      }

      public override fun decode(reader: ProtoReader): IORawAudioInputChannelsData {
        val channels = mutableListOf<AudioInputChannelType>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // tryDecode appends the decoded values straight into channels rather than returning
            // one value.
            1 -> try {
              AudioInputChannelType.ADAPTER.tryDecode(reader, channels)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // When a number has no matching constant, it is stored as a tag-1 varint in
              // unknownFields. For example, an unmatched value of 99 leaves channels unchanged and
              // puts tag 1 with varint 99 in the unknown bytes.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return IORawAudioInputChannelsData(
          channels = channels,
          unknownFields = unknownFields
        )
      }

      // Channels are kept as they are, and only the unknown bytes are cleared, which also throws
      // away any preserved unmatched enum numbers.
      public override fun redact(value: IORawAudioInputChannelsData): IORawAudioInputChannelsData =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
