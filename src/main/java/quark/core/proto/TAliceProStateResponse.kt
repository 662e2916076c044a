/*
 * Defines a proto3 response message that carries one optional nested state message, and a Wire
 * ProtoAdapter for each type that sizes, encodes, decodes and redacts it. Each decode loops over
 * the tags in the input and fills locals. Tags it does not recognise are gathered into
 * unknownFields, and an immutable instance is built at the end. Encoding writes the known fields
 * and then writes those unknown bytes back out, so they survive a round trip. The outer adapter
 * hands the nested field entirely to the inner ADAPTER, and hashCode caches its result in the base
 * Message, which relies on instances never changing.
 */
package quark.core.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * The nested state is nullable and stays null when tag 1 never appears in the decoded bytes.
 */
class TAliceProStateResponse(
  @field:WireField(
    tag = 1,
    adapter = "quark.core.proto.TAliceProStateResponse${'$'}TAliceProState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val AliceProState: TAliceProState? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TAliceProStateResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This always throws, so copy is the way to derive a changed instance in Kotlin; the HIDDEN
   * level keeps Kotlin callers from compiling against it.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(AliceProState: TAliceProState? = this.AliceProState, unknownFields: ByteString = this.unknownFields): TAliceProStateResponse = TAliceProStateResponse(AliceProState, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAliceProStateResponse) return false
    // Unknown fields count toward equality, so two messages with the same state but different
    // unrecognised tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (AliceProState != other.AliceProState) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache in which 0 means not yet computed, so a hash that really works out
    // to 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0; for
      // example, empty unknown fields and no state give 0.
      result = result * 37 + (AliceProState?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null state is left out, so an empty message prints as TAliceProStateResponse{}.
    if (AliceProState != null) result += """AliceProState=$AliceProState"""
    return result.joinToString(prefix = "TAliceProStateResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TAliceProStateResponse> = object : ProtoAdapter<TAliceProStateResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      TAliceProStateResponse::class, 
      "type.googleapis.com/quark.core.proto.TAliceProStateResponse", 
      Syntax.PROTO_3, 
      null, 
      "alice_pro_state.proto"
    ) {
      // The size must match exactly what encode writes, because the writer uses it as the length
      // prefix of this length-delimited message.
      override fun encodedSize(value: TAliceProStateResponse): Int {
        var size = value.unknownFields.size
        size += TAliceProState.ADAPTER.encodedSizeWithTag(1, value.AliceProState)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TAliceProStateResponse) {
        TAliceProState.ADAPTER.encodeWithTag(writer, 1, value.AliceProState)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so steps run in the opposite order to
      // the forward encode and produce the same bytes: the known field first, then the unknown
      // bytes.
      override fun encode(writer: ReverseProtoWriter, value: TAliceProStateResponse) {
        writer.writeBytes(value.unknownFields)
        TAliceProState.ADAPTER.encodeWithTag(writer, 1, value.AliceProState)
      }

      override fun decode(reader: ProtoReader): TAliceProStateResponse {
        var AliceProState: TAliceProState? = null
        // forEachTag reads to the end of this message and returns what readUnknownField collected;
        // if tag 1 repeats, only the last value decoded is kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> AliceProState = TAliceProState.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TAliceProStateResponse(
          AliceProState = AliceProState,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested state and drops unknown fields, because their content
      // cannot be inspected.
      override fun redact(value: TAliceProStateResponse): TAliceProStateResponse = value.copy(
        AliceProState = value.AliceProState?.let(TAliceProState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * The bool uses proto3 implicit presence, while the three uint64 fields have explicit presence,
   * held as nullable Long so that absent differs from 0; uint64 values of 2^63 or more show up as
   * negative Longs.
   */
  class TAliceProState(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    val AliceProEnabled: Boolean = false,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 1
    )
    val Count: Long? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 2
    )
    val Limit: Long? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 3
    )
    val TimeLimitSec: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TAliceProState, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
      AliceProEnabled: Boolean = this.AliceProEnabled,
      Count: Long? = this.Count,
      Limit: Long? = this.Limit,
      TimeLimitSec: Long? = this.TimeLimitSec,
      unknownFields: ByteString = this.unknownFields
    ): TAliceProState = TAliceProState(AliceProEnabled, Count, Limit, TimeLimitSec, unknownFields)

    /**
     * Field-by-field equality that includes unknown fields, matching the parent message's rule.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TAliceProState) return false
      if (unknownFields != other.unknownFields) return false
      if (AliceProEnabled != other.AliceProEnabled) return false
      if (Count != other.Count) return false
      if (Limit != other.Limit) return false
      if (TimeLimitSec != other.TimeLimitSec) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // The bool always adds to the hash, even when false, because it is not nullable.
        result = result * 37 + AliceProEnabled.hashCode()
        result = result * 37 + (Count?.hashCode() ?: 0)
        result = result * 37 + (Limit?.hashCode() ?: 0)
        result = result * 37 + (TimeLimitSec?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // AliceProEnabled is always printed, even when false, while the three counts appear only
      // when set.
      result += """AliceProEnabled=$AliceProEnabled"""
      if (Count != null) result += """Count=$Count"""
      if (Limit != null) result += """Limit=$Limit"""
      if (TimeLimitSec != null) result += """TimeLimitSec=$TimeLimitSec"""
      return result.joinToString(prefix = "TAliceProState{", separator = ", ", postfix = "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<TAliceProState> = object : ProtoAdapter<TAliceProState>(
        FieldEncoding.LENGTH_DELIMITED, 
        TAliceProState::class, 
        "type.googleapis.com/quark.core.proto.TAliceProStateResponse.TAliceProState", 
        Syntax.PROTO_3, 
        null, 
        "alice_pro_state.proto"
      ) {
        override fun encodedSize(value: TAliceProState): Int {
          var size = value.unknownFields.size
          // false is the proto3 default and is skipped, so the decoder gets false either way. For
          // example, a state with only Count=5 takes 1 tag byte plus 1 varint byte, which is 2
          // bytes.
          if (value.AliceProEnabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.AliceProEnabled)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.Count)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.Limit)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.TimeLimitSec)
          return size
        }

        override fun encode(writer: ProtoWriter, value: TAliceProState) {
          if (value.AliceProEnabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.AliceProEnabled)
          // These three have no identity check, unlike the bool, so a set value of 0 is still
          // encoded and decodes back as 0 rather than null.
          ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.Count)
          ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.Limit)
          ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.TimeLimitSec)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: TAliceProState) {
          writer.writeBytes(value.unknownFields)
          // Reverse order is 4, 3, 2, 1 so that the finished buffer reads 1, 2, 3, 4, the same as
          // the forward encode.
          ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.TimeLimitSec)
          ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.Limit)
          ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.Count)
          if (value.AliceProEnabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.AliceProEnabled)
        }

        override fun decode(reader: ProtoReader): TAliceProState {
          // The locals start at the values an empty message decodes to: false for the bool and
          // null for the counts.
          var AliceProEnabled: Boolean = false
          var Count: Long? = null
          var Limit: Long? = null
          var TimeLimitSec: Long? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> AliceProEnabled = ProtoAdapter.BOOL.decode(reader)
              2 -> Count = ProtoAdapter.UINT64.decode(reader)
              3 -> Limit = ProtoAdapter.UINT64.decode(reader)
              // TimeLimitSec is read as a plain uint64; nothing here checks it against Count or
              // Limit.
              4 -> TimeLimitSec = ProtoAdapter.UINT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TAliceProState(
            AliceProEnabled = AliceProEnabled,
            Count = Count,
            Limit = Limit,
            TimeLimitSec = TimeLimitSec,
            unknownFields = unknownFields
          )
        }

        // Only unknown fields are dropped; none of the four fields is marked as redacted, so all
        // of them pass through unchanged.
        override fun redact(value: TAliceProState): TAliceProState = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * This is a fixed Java serialization id for the nested message, and it equals the outer one.
       */
      private const val serialVersionUID: Long = 0L
    }
  }
}
