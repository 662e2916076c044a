/*
 * Holds a proto3 response with one optional TAliceState and converts it to and from protobuf bytes
 * through the companion ADAPTER, which hands the nested State field (tag 1) to
 * TAliceState.ADAPTER. Bytes for unrecognised tags are kept in unknownFields, so they survive a
 * decode-then-encode round trip and count in equality and hashing. Instances are immutable, so
 * changes go through copy.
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
import okio.ByteString
import kotlin.DeprecationLevel

@Suppress("ACTUAL_WITHOUT_EXPECT")
public actual class TAliceStateResponse(
  @field:WireField(
    tag = 1,
    adapter = "quark.core.proto.TAliceState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val State: TAliceState? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceStateResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builders are unavailable here, so every call throws AssertionError; use the constructor or
   * copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public actual fun copy(State: TAliceState? = this.State,
      unknownFields: ByteString = this.unknownFields): TAliceStateResponse =
      TAliceStateResponse(State, unknownFields)

  /**
   * A response carrying extra unrecognised bytes is not equal to one without them, even with the
   * same State.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAliceStateResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (State != other.State) return false
    return true
  }

  public override fun hashCode(): Int {
    // The base class caches the hash, and 0 means "not yet computed", so a hash that really is 0
    // is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The hash is the unknownFields hash times 37 plus State's hash, with a null State counting
      // as 0.
      result = result * 37 + (State?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null State is omitted, giving just "TAliceStateResponse{}".
    if (State != null) result += """State=$State"""
    return result.joinToString(prefix = "TAliceStateResponse{", separator = ", ", postfix = "}")
  }

  public actual companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TAliceStateResponse> = object :
        ProtoAdapter<TAliceStateResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      TAliceStateResponse::class, 
      "type.googleapis.com/quark.core.proto.TAliceStateResponse", 
      Syntax.PROTO_3, 
      null, 
      "alice_api.proto"
    ) {
      public override fun encodedSize(`value`: TAliceStateResponse): Int {
        var size = value.unknownFields.size
        if (value.State != null) size += TAliceState.ADAPTER.encodedSizeWithTag(1, value.State)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TAliceStateResponse): Unit {
        if (value.State != null) TAliceState.ADAPTER.encodeWithTag(writer, 1, value.State)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TAliceStateResponse): Unit {
        // The reverse writer fills from the end, so writing unknownFields first puts them after
        // State, the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.State != null) TAliceState.ADAPTER.encodeWithTag(writer, 1, value.State)
      }

      public override fun decode(reader: ProtoReader): TAliceStateResponse {
        var State: TAliceState? = null
        // forEachTag reads until the message ends and returns the bytes gathered by
        // readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each decode replaces State, so the last occurrence
            // wins.
            1 -> State = TAliceState.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TAliceStateResponse(
          State = State,
          unknownFields = unknownFields
        )
      }

      // Redaction drops all unknown bytes and redacts State with its own adapter, and a null State
      // stays null.
      public override fun redact(`value`: TAliceStateResponse): TAliceStateResponse =
          value.copy(
        State = value.State?.let(TAliceState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
