/*
 * Bundles three optional nested messages under tags 1 to 3 and serializes them through its
 * ADAPTER, which hands each field to the nested type's own ADAPTER. Decoding gathers fields into
 * locals, keeps unrecognized tags as unknownFields and then builds an immutable instance. Both
 * encoders place those unknown bytes after the known fields. redact descends into each present
 * nested message, and hashCode is cached after its first computation.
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
 * A null field means its tag was absent. Each present field is written as a length-delimited
 * submessage whose bytes come from that type's ADAPTER.
 */
class TAliceState(
  @field:WireField(
    tag = 1,
    adapter = "quark.core.proto.TAliceProStateResponse${'$'}TAliceProState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val AliceProState: TAliceProStateResponse.TAliceProState? = null,
  @field:WireField(
    tag = 2,
    adapter = "quark.core.proto.TAliceModelsState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val AliceModels: TAliceModelsState? = null,
  @field:WireField(
    tag = 3,
    adapter = "quark.core.proto.TFileUploadParams#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val FileUploadParams: TFileUploadParams? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TAliceState, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Builds a new instance with the given fields replaced. Nested messages are passed by reference,
   * so the copy shares them with the original.
   */
  public fun copy(
    AliceProState: TAliceProStateResponse.TAliceProState? = this.AliceProState,
    AliceModels: TAliceModelsState? = this.AliceModels,
    FileUploadParams: TFileUploadParams? = this.FileUploadParams,
    unknownFields: ByteString = this.unknownFields
  ): TAliceState = TAliceState(AliceProState, AliceModels, FileUploadParams, unknownFields)

  /**
   * unknownFields are compared first, and then each nested message is compared through its own
   * equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAliceState) return false
    if (unknownFields != other.unknownFields) return false
    if (AliceProState != other.AliceProState) return false
    if (AliceModels != other.AliceModels) return false
    if (FileUploadParams != other.FileUploadParams) return false
    return true
  }

  /**
   * Folds the unknown bytes and each field's hash together with multiplier 37 and stores the total
   * in the base class. Because 0 marks not yet computed, a total of exactly 0 is recomputed on
   * every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (AliceProState?.hashCode() ?: 0)
      result = result * 37 + (AliceModels?.hashCode() ?: 0)
      result = result * 37 + (FileUploadParams?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Absent fields are omitted, and each present nested message is rendered by its own toString,
    // so an empty instance prints as TAliceState{}.
    if (AliceProState != null) result += """AliceProState=$AliceProState"""
    if (AliceModels != null) result += """AliceModels=$AliceModels"""
    if (FileUploadParams != null) result += """FileUploadParams=$FileUploadParams"""
    return result.joinToString(prefix = "TAliceState{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TAliceState> = object : ProtoAdapter<TAliceState>(
      FieldEncoding.LENGTH_DELIMITED, 
      TAliceState::class, 
      "type.googleapis.com/quark.core.proto.TAliceState", 
      Syntax.PROTO_3, 
      null, 
      "alice_api.proto"
    ) {
      // Each present field costs its tag, its length prefix and its nested encoded size, all as
      // returned by encodedSizeWithTag. The explicit null checks leave absent fields at zero cost.
      public override fun encodedSize(`value`: TAliceState): Int {
        var size = value.unknownFields.size
        if (value.AliceProState != null) size +=
            TAliceProStateResponse.TAliceProState.ADAPTER.encodedSizeWithTag(1, value.AliceProState)
        if (value.AliceModels != null) size +=
            TAliceModelsState.ADAPTER.encodedSizeWithTag(2, value.AliceModels)
        if (value.FileUploadParams != null) size +=
            TFileUploadParams.ADAPTER.encodedSizeWithTag(3, value.FileUploadParams)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TAliceState): Unit {
        if (value.AliceProState != null) 
            TAliceProStateResponse.TAliceProState.ADAPTER.encodeWithTag(writer, 1,
            value.AliceProState)
        if (value.AliceModels != null) TAliceModelsState.ADAPTER.encodeWithTag(writer, 2,
            value.AliceModels)
        if (value.FileUploadParams != null) TFileUploadParams.ADAPTER.encodeWithTag(writer, 3,
            value.FileUploadParams)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the unknown bytes are written first
      // and the tags run from 3 down to 1. The finished bytes match the forward encoder's order.
      public override fun encode(writer: ReverseProtoWriter, `value`: TAliceState): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.FileUploadParams != null) TFileUploadParams.ADAPTER.encodeWithTag(writer, 3,
            value.FileUploadParams)
        if (value.AliceModels != null) TAliceModelsState.ADAPTER.encodeWithTag(writer, 2,
            value.AliceModels)
        if (value.AliceProState != null) 
            TAliceProStateResponse.TAliceProState.ADAPTER.encodeWithTag(writer, 1,
            value.AliceProState)
      }

      public override fun decode(reader: ProtoReader): TAliceState {
        var AliceProState: TAliceProStateResponse.TAliceProState? = null
        var AliceModels: TAliceModelsState? = null
        var FileUploadParams: TFileUploadParams? = null
        // A repeated tag replaces the earlier nested message rather than merging with it, because
        // each branch assigns a freshly decoded value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> AliceProState = TAliceProStateResponse.TAliceProState.ADAPTER.decode(reader)
            2 -> AliceModels = TAliceModelsState.ADAPTER.decode(reader)
            3 -> FileUploadParams = TFileUploadParams.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TAliceState(
          AliceProState = AliceProState,
          AliceModels = AliceModels,
          FileUploadParams = FileUploadParams,
          unknownFields = unknownFields
        )
      }

      // Clears the unknown bytes and applies each nested adapter's redact. A null field stays
      // null, and a present one is redacted by its own type's rules.
      public override fun redact(`value`: TAliceState): TAliceState = value.copy(
        AliceProState = value.AliceProState?.let(TAliceProStateResponse.TAliceProState.ADAPTER::redact),
        AliceModels = value.AliceModels?.let(TAliceModelsState.ADAPTER::redact),
        FileUploadParams = value.FileUploadParams?.let(TFileUploadParams.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
