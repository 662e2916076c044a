/*
 * Holds one audio channel's metadata and sample bytes as an immutable protobuf message, and
 * converts it to and from the wire format through the companion ADAPTER. Decoding accepts tags in
 * any order and keeps the last value seen for each scalar field. It appends every tag-11 element
 * to the list and keeps unrecognised tags in unknownFields, so they are written back out on
 * re-encoding. The forward and reverse encoders must write the same fields, and encodedSize must
 * agree with them. equals and hashCode cover every field plus unknownFields, and the hash is
 * cached after it is first computed.
 */
package com.yandex.quasar.protobuf

import QuarkProtos.SoundFormat
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import com.yandex.voicetech.AudioInputChannelType
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.h_2

/**
 * Every scalar field is nullable, so an absent tag stays distinct from a default value. Tags 5, 9
 * and 10 have no field here and decode into unknownFields.
 */
class IOAudioChannelData(
  @field:WireField(
      tag = 1,
      adapter = "com.yandex.voicetech.AudioInputChannelType#ADAPTER",
      schemaIndex = 0
  )
  val type: AudioInputChannelType? = null,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1
  )
  val name: String? = null,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      declaredName = "data",
      schemaIndex = 2
  )
  val data_: h_2? = null,
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 3
  )
  val is_for_recognition: Boolean? = null,
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      schemaIndex = 4
  )
  val doa_angle: Double? = null,
  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 5
  )
  val sample_rate: Int? = null,
  @field:WireField(
      tag = 8,
      adapter = "QuarkProtos.SoundFormat${'$'}Type#ADAPTER",
      schemaIndex = 6
  )
  val format: SoundFormat.Type? = null,
  tags: List<SoundBufferTag> = emptyList(),
  unknownFields: h_2 = h_2.e
) : Message<IOAudioChannelData, Nothing>(ADAPTER, unknownFields) {
  /**
   * The list is declared in the body so the constructor argument passes through immutableCopyOf
   * before it is stored. An omitted list defaults to empty, never null, which is why toString
   * tests isNotEmpty.
   */
  @field:WireField(
      tag = 11,
      adapter = "com.yandex.quasar.protobuf.SoundBufferTag#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 7
  )
  val tags: List<SoundBufferTag> = immutableCopyOf("tags", tags)

  /**
   * Unnamed arguments, including unknownFields, carry over, so a copy re-encodes the same
   * unrecognised tags.
   */
  fun copy(
    type: AudioInputChannelType? = this.type,
    name: String? = this.name,
    data_: h_2? = this.data_,
    is_for_recognition: Boolean? = this.is_for_recognition,
    doa_angle: Double? = this.doa_angle,
    sample_rate: Int? = this.sample_rate,
    format: SoundFormat.Type? = this.format,
    tags: List<SoundBufferTag> = this.tags,
    unknownFields: h_2 = this.unknownFields
  ): IOAudioChannelData = IOAudioChannelData(type, name, data_, is_for_recognition, doa_angle,
      sample_rate, format, tags, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IOAudioChannelData) return false
    // Two messages with identical known fields but different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (name != other.name) return false
    if (data_ != other.data_) return false
    if (is_for_recognition != other.is_for_recognition) return false
    if (doa_angle != other.doa_angle) return false
    if (sample_rate != other.sample_rate) return false
    if (format != other.format) return false
    if (tags != other.tags) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached value uses 0 to mean not yet computed, so a message whose hash really is 0 is
    // recomputed on every call. Each step multiplies by 37 and adds the next field. For example,
    // an unknownFields hash of 5 and a type hash of 2 give 5*37+2 = 187. Null fields hash to 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + data_.hashCode()
      result = result * 37 + is_for_recognition.hashCode()
      result = result * 37 + doa_angle.hashCode()
      result = result * 37 + sample_rate.hashCode()
      result = result * 37 + format.hashCode()
      result = result * 37 + tags.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (type != null) result += """type=$type"""
    // Only name passes through sanitize. Null fields are omitted, so an all-null message with no
    // tags prints IOAudioChannelData{}.
    if (name != null) result += """name=${sanitize(name)}"""
    if (data_ != null) result += """data_=$data_"""
    if (is_for_recognition != null) result += """is_for_recognition=$is_for_recognition"""
    if (doa_angle != null) result += """doa_angle=$doa_angle"""
    if (sample_rate != null) result += """sample_rate=$sample_rate"""
    if (format != null) result += """format=$format"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    return result.joinToString(prefix = "IOAudioChannelData{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws. Kotlin callers use copy instead, and the HIDDEN level keeps this method out of
   * Kotlin call sites.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build;" +
      " see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<IOAudioChannelData> = object : ProtoAdapter<IOAudioChannelData>(
      FieldEncoding.LENGTH_DELIMITED, 
      IOAudioChannelData::class, 
      "type.googleapis.com/QuarkProtos.IOAudioChannelData",
      Syntax.PROTO_2, 
      null, 
      "ioaudio.proto"
    ) {
      // Null fields and an empty list add nothing to the size. The unknown-field bytes are counted
      // last, matching what encode writes.
      override fun encodedSize(value: IOAudioChannelData): Int = 
          AudioInputChannelType.ADAPTER.encodedSizeWithTag(1, value.type) +
          ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) +
          ProtoAdapter.BYTES.encodedSizeWithTag(3, value.data_) +
          ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_for_recognition) +
          ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.doa_angle) +
          ProtoAdapter.INT32.encodedSizeWithTag(7, value.sample_rate) +
          SoundFormat.Type.ADAPTER.encodedSizeWithTag(8, value.format) +
          SoundBufferTag.ADAPTER.asRepeated().encodedSizeWithTag(11, value.tags) +
          value.unknownFields.I()

      override fun encode(writer: ProtoWriter, value: IOAudioChannelData) {
        AudioInputChannelType.ADAPTER.encodeWithTag(writer, 1, value.type)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.data_)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_for_recognition)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.doa_angle)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sample_rate)
        SoundFormat.Type.ADAPTER.encodeWithTag(writer, 8, value.format)
        SoundBufferTag.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.tags)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run in exactly the
      // opposite order of the forward encode and yield the same bytes. A new field must be added
      // to both methods.
      override fun encode(writer: ReverseProtoWriter, value: IOAudioChannelData) {
        writer.writeBytes(value.unknownFields)
        SoundBufferTag.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.tags)
        SoundFormat.Type.ADAPTER.encodeWithTag(writer, 8, value.format)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sample_rate)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.doa_angle)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_for_recognition)
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.data_)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        AudioInputChannelType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): IOAudioChannelData {
        var type: AudioInputChannelType? = null
        var name: String? = null
        var data_: h_2? = null
        var is_for_recognition: Boolean? = null
        var doa_angle: Double? = null
        var sample_rate: Int? = null
        var format: SoundFormat.Type? = null
        val tags = mutableListOf<SoundBufferTag>()
        // forEachTag runs the block once per tag and returns the collected unknown-field bytes,
        // which become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number without a constant does not fail the decode; it is stored as a varint
            // unknown field. For example, a type value of 9 leaves type null and puts tag 1 with
            // value 9 into unknownFields.
            1 -> try {
              type = AudioInputChannelType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> data_ = ProtoAdapter.BYTES.decode(reader)
            4 -> is_for_recognition = ProtoAdapter.BOOL.decode(reader)
            6 -> doa_angle = ProtoAdapter.DOUBLE.decode(reader)
            7 -> sample_rate = ProtoAdapter.INT32.decode(reader)
            // Same recovery as tag 1, applied to an unrecognised format constant.
            8 -> try {
              format = SoundFormat.Type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each occurrence of tag 11 decodes one element and appends it, so the list keeps wire
            // order.
            11 -> tags.add(SoundBufferTag.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return IOAudioChannelData(
          type = type,
          name = name,
          data_ = data_,
          is_for_recognition = is_for_recognition,
          doa_angle = doa_angle,
          sample_rate = sample_rate,
          format = format,
          tags = tags,
          unknownFields = unknownFields
        )
      }

      // Each tag is redacted through its own adapter and unknownFields are dropped. The scalar
      // fields, including name and data_, pass through unchanged.
      override fun redact(value: IOAudioChannelData): IOAudioChannelData = value.copy(
        tags = value.tags.redactElements(SoundBufferTag.ADAPTER),
        unknownFields = h_2.e
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
