/*
 * Holds two optional unsigned 64-bit counts, LeftCount and Limit, and converts them to and from
 * protobuf bytes through the companion ADAPTER that Message is built with. Decoding reads tags 1
 * and 2 into the constructor and keeps any other tag as unknownFields. Both encoders write those
 * unknown bytes after the known fields, so a round trip keeps them. equals, hashCode and toString
 * treat a null field as absent, and hashCode is cached once computed.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Instances are immutable. A null count means its tag was absent on the wire, while a present zero
 * decodes as 0L, because neither field is marked OMIT_IDENTITY.
 */
class TAliceProTrialRequestsResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 0
  )
  public val LeftCount: Long? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 1
  )
  public val Limit: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TAliceProTrialRequestsResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    LeftCount: Long? = this.LeftCount,
    Limit: Long? = this.Limit,
    unknownFields: ByteString = this.unknownFields
  ): TAliceProTrialRequestsResponse = TAliceProTrialRequestsResponse(LeftCount, Limit, unknownFields)

  /**
   * unknownFields are compared first, so equal counts with different preserved unknown bytes still
   * compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAliceProTrialRequestsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (LeftCount != other.LeftCount) return false
    if (Limit != other.Limit) return false
    return true
  }

  /**
   * The result is cached in the base class, where 0 means not yet computed, so a hash that works
   * out to exactly 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (LeftCount?.hashCode() ?: 0)
      result = result * 37 + (Limit?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (LeftCount != null) result += """LeftCount=$LeftCount"""
    if (Limit != null) result += """Limit=$Limit"""
    return result.joinToString(prefix = "TAliceProTrialRequestsResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TAliceProTrialRequestsResponse> = object :
        ProtoAdapter<TAliceProTrialRequestsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      TAliceProTrialRequestsResponse::class, 
      "type.googleapis.com/quark.core.proto.TAliceProTrialRequestsResponse", 
      Syntax.PROTO_3, 
      null, 
      "alice_pro_state.proto"
    ) {
      // Worked example: LeftCount = 0 costs one tag byte plus one varint byte, and Limit = 300
      // costs one tag byte plus two varint bytes, giving 5 bytes plus unknownFields. A null field
      // adds nothing.
      public override fun encodedSize(`value`: TAliceProTrialRequestsResponse): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.LeftCount)
        size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.Limit)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TAliceProTrialRequestsResponse): Unit {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.LeftCount)
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.Limit)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so fields go in descending order to produce the
      // same layout as the forward encoder: tag 1, then tag 2, then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: TAliceProTrialRequestsResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.Limit)
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.LeftCount)
      }

      public override fun decode(reader: ProtoReader): TAliceProTrialRequestsResponse {
        var LeftCount: Long? = null
        var Limit: Long? = null
        // If a tag repeats, the later value overwrites the earlier one. Any other tag is kept in
        // the ByteString that forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> LeftCount = ProtoAdapter.UINT64.decode(reader)
            2 -> Limit = ProtoAdapter.UINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TAliceProTrialRequestsResponse(
          LeftCount = LeftCount,
          Limit = Limit,
          unknownFields = unknownFields
        )
      }

      // Neither count is redacted; only the unknown bytes are dropped.
      public override fun redact(`value`: TAliceProTrialRequestsResponse):
          TAliceProTrialRequestsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
