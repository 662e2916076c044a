/*
 * Holds three optional text fields, event, source_id and phrase_id, and converts them to and from
 * the protobuf wire format through the companion ADAPTER. A null field is left out of the encoded
 * bytes and out of toString. When decoding, a field that never appears stays null, and tags other
 * than 1 to 3 are kept as unknownFields and written back after the known fields. Equality and the
 * cached hash cover all three fields plus the unknown bytes.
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
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

public class SoundBufferTag(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  public val event: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  public val source_id: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  public val phrase_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SoundBufferTag, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality compares the unknown bytes and then each field; two nulls count as equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SoundBufferTag) return false
    if (unknownFields != other.unknownFields) return false
    if (event != other.event) return false
    if (source_id != other.source_id) return false
    if (phrase_id != other.phrase_id) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    // 0 marks the cached hash as not yet computed, so a hash that is truly 0 is recomputed on each
    // call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Kotlin's hashCode on a null String gives 0. So with only event set to hash h and unknown
      // bytes hashing to u, the result is ((u*37+h)*37+0)*37+0.
      result = result * 37 + event.hashCode()
      result = result * 37 + source_id.hashCode()
      result = result * 37 + phrase_id.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are skipped, and values pass through sanitize before joining, so a tag with only
    // event="go" prints as SoundBufferTag{event=go}.
    if (event != null) result += """event=${sanitize(event)}"""
    if (source_id != null) result += """source_id=${sanitize(source_id)}"""
    if (phrase_id != null) result += """phrase_id=${sanitize(phrase_id)}"""
    return result.joinToString(prefix = "SoundBufferTag{", separator = ", ", postfix = "}")
  }

  /**
   * Passing null for a field in copy clears it, because null is the field's absent value.
   */
  public fun copy(
    event: String? = this.event,
    source_id: String? = this.source_id,
    phrase_id: String? = this.phrase_id,
    unknownFields: ByteString = this.unknownFields,
  ): SoundBufferTag = SoundBufferTag(event, source_id, phrase_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SoundBufferTag> = object :
        ProtoAdapter<SoundBufferTag>(
      FieldEncoding.LENGTH_DELIMITED, 
      SoundBufferTag::class, 
      "type.googleapis.com/QuarkProtos.SoundBufferTag", 
      PROTO_2, 
      null, 
      "ioaudio.proto"
    ) {
      public override fun encodedSize(value: SoundBufferTag): Int {
        var size = value.unknownFields.size
        // A null field adds 0 bytes. For event="go", the size is 1 key byte (field 1,
        // length-delimited: 1*8+2 = 10) plus 1 length byte plus 2 data bytes, giving 4.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.source_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.phrase_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: SoundBufferTag) {
        // Fields are written in tag order 1, 2, 3, nulls write nothing, and the unknown bytes come
        // last.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.phrase_id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: SoundBufferTag) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer builds from the end, so writing unknowns and then 3, 2, 1 gives the
        // same 1, 2, 3 layout followed by unknowns as the forward encoder.
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.phrase_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event)
      }

      public override fun decode(reader: ProtoReader): SoundBufferTag {
        var event: String? = null
        var source_id: String? = null
        var phrase_id: String? = null
        // The locals start as null, so any tag missing from the input stays null in the result.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats in the input, the last occurrence wins, because each one overwrites
            // the local.
            1 -> event = ProtoAdapter.STRING.decode(reader)
            2 -> source_id = ProtoAdapter.STRING.decode(reader)
            3 -> phrase_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SoundBufferTag(
          event = event,
          source_id = source_id,
          phrase_id = phrase_id,
          unknownFields = unknownFields
        )
      }

      // The string fields are kept as they are, and only the unknown bytes are dropped.
      public override fun redact(value: SoundBufferTag): SoundBufferTag = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
