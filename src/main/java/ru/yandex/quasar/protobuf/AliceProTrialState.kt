/*
 * Holds two optional unsigned 64-bit counters, left_count and limit, in an immutable proto2
 * message, and keeps any unrecognized bytes as unknownFields. The companion ADAPTER does all
 * conversion. decode reads tags into locals and builds one instance. encode writes fields 1 and 2
 * and then the unknown bytes. encodedSize adds up the same parts, so a length prefix matches what
 * encode emits. equals, hashCode and toString all work from those same three parts, and copy and
 * redact make new instances without changing the original.
 */
package ru.yandex.quasar.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

/**
 * A null counter means its tag was absent when decoding and is skipped when encoding, so null and
 * 0 are different states.
 */
class AliceProTrialState(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 0
    )
    val left_count: Long? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 1
    )
    val limit: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AliceProTrialState, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are hidden from Kotlin and this call always throws, so instances come only from the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AliceProTrialState) return false
    // Retained unknown bytes take part in equality, so two messages with the same counters but
    // different unknownFields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (left_count != other.left_count) return false
    if (limit != other.limit) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result and 0 means "not computed yet", so a hash that really works
    // out to 0 is recomputed on every call but stays correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Null fields add 0; for example left_count = 3 and limit = null give u*37+3, then
      // (u*37+3)*37+0 = u*1369+111, where u is the unknown-bytes hash.
      result = result * 37 + (left_count?.hashCode() ?: 0)
      result = result * 37 + (limit?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are printed, so left_count = 3 with limit = null prints
    // AliceProTrialState{left_count=3}.
    if (left_count != null) result += """left_count=$left_count"""
    if (limit != null) result += """limit=$limit"""
    return result.joinToString(prefix = "AliceProTrialState{", separator = ", ", postfix = "}")
  }

  fun copy(
    left_count: Long? = this.left_count,
    limit: Long? = this.limit,
    unknownFields: ByteString = this.unknownFields
  ): AliceProTrialState = AliceProTrialState(left_count, limit, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AliceProTrialState> = object :
        ProtoAdapter<AliceProTrialState>(
      FieldEncoding.LENGTH_DELIMITED, 
      AliceProTrialState::class, 
      "type.googleapis.com/quark.core.proto.AliceProTrialState", 
      Syntax.PROTO_2, 
      null, 
      "alice_pro_trial.proto"
    ) {
      public override fun encodedSize(`value`: AliceProTrialState): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.left_count)
        size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.limit)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: AliceProTrialState) {
        // The forward writer emits tag 1 before tag 2, while the reverse writer below fills its
        // buffer from the end and so writes in the opposite order; both produce the same byte
        // sequence.
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.left_count)
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.limit)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: AliceProTrialState) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.limit)
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.left_count)
      }

      public override fun decode(reader: ProtoReader): AliceProTrialState {
        var left_count: Long? = null
        var limit: Long? = null
        // forEachTag returns the bytes of every tag sent to readUnknownField; if tag 1 or 2
        // repeats, only its last value is kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> left_count = ProtoAdapter.UINT64.decode(reader)
            2 -> limit = ProtoAdapter.UINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AliceProTrialState(
          left_count = left_count,
          limit = limit,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown bytes, and both counters pass through unchanged.
      public override fun redact(`value`: AliceProTrialState): AliceProTrialState = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
