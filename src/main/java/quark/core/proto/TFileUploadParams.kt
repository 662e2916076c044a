/*
 * Holds file-upload limits as immutable proto3 messages: a map from a string key to an unsigned
 * 64-bit number, a map from a string key to nested parameters (a maximum size and a multi-file
 * flag), and an optional file count. Each class's companion ADAPTER turns objects into protobuf
 * bytes and back. Decoding collects fields in any tag order into locals and then builds the
 * object, and the outer adapter hands nested map values to TSupportedFormatParams.ADAPTER.
 * Unrecognised tags are kept as raw bytes in unknownFields and written out again, so a decode then
 * encode round trip keeps them. Instances never change after construction, and copy makes altered
 * versions.
 */
package quark.core.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class TFileUploadParams(
  SupportedFormats: Map<String, Long> = emptyMap(),
  SupportedFormatsParams: Map<String, TFileUploadParams.TSupportedFormatParams> = emptyMap(),
  MaxMultiFileCount: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TFileUploadParams, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 0
  )
  /**
   * immutableCopyOf stores an unmodifiable copy, so later changes to the caller's map do not reach
   * this message.
   */
  val SupportedFormats: Map<String, Long> =
      immutableCopyOf("SupportedFormats", SupportedFormats)

  @WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "quark.core.proto.TFileUploadParams${'$'}TSupportedFormatParams#ADAPTER",
    schemaIndex = 1
  )
  val SupportedFormatsParams: Map<String, TSupportedFormatParams> =
      immutableCopyOf("SupportedFormatsParams", SupportedFormatsParams)

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    schemaIndex = 2
  )
  /**
   * Null means the field is absent and is not encoded at all, while a present 0 is still written,
   * so the two stay distinct after a round trip.
   */
  val MaxMultiFileCount: Long? = MaxMultiFileCount

  fun copy(
    SupportedFormats: Map<String, Long> = this.SupportedFormats,
    SupportedFormatsParams: Map<String, TFileUploadParams.TSupportedFormatParams> =
        this.SupportedFormatsParams,
    MaxMultiFileCount: Long? = this.MaxMultiFileCount,
    unknownFields: ByteString = this.unknownFields
  ): TFileUploadParams = TFileUploadParams(SupportedFormats, SupportedFormatsParams,
      MaxMultiFileCount, unknownFields)

  /**
   * unknownFields takes part in the comparison, so two messages with equal known fields but
   * different preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TFileUploadParams) return false
    if (unknownFields != other.unknownFields) return false
    if (SupportedFormats != other.SupportedFormats) return false
    if (SupportedFormatsParams != other.SupportedFormatsParams) return false
    if (MaxMultiFileCount != other.MaxMultiFileCount) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning "not computed yet"; a hash that really
   * works out to 0 is recomputed on every call, which gives the same value again.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + SupportedFormats.hashCode()
      result = result * 37 + SupportedFormatsParams.hashCode()
      // A null count contributes 0, the same as an absent field, so null and a missing value hash
      // alike.
      result = result * 37 + (MaxMultiFileCount?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty maps and a null count are left out, so a message with only MaxMultiFileCount = 5 prints
   * as TFileUploadParams{MaxMultiFileCount=5}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (SupportedFormats.isNotEmpty()) result += """SupportedFormats=$SupportedFormats"""
    if (SupportedFormatsParams.isNotEmpty()) result +=
        """SupportedFormatsParams=$SupportedFormatsParams"""
    if (MaxMultiFileCount != null) result += """MaxMultiFileCount=$MaxMultiFileCount"""
    return result.joinToString(prefix = "TFileUploadParams{", separator = ", ", postfix = "}")
  }

  /**
   * @suppress
   */
  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw
      /**
       * Always throws, so callers must build changed messages with copy instead of a builder.
       */
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Per-format limits stored as the values of SupportedFormatsParams, each with its own
   * unknown-field bytes.
   */
  class TSupportedFormatParams(
    MaxSize: Long? = null,
    SupportMultiFileInRequest: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TSupportedFormatParams, Nothing>(ADAPTER, unknownFields) {
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 0
    )
    val MaxSize: Long? = MaxSize

    @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 1
    )
    // Null means not sent, which is kept apart from an explicit false.
    val SupportMultiFileInRequest: Boolean? = SupportMultiFileInRequest

    fun copy(
      MaxSize: Long? = this.MaxSize,
      SupportMultiFileInRequest: Boolean? = this.SupportMultiFileInRequest,
      unknownFields: ByteString = this.unknownFields
    ): TSupportedFormatParams = TSupportedFormatParams(MaxSize, SupportMultiFileInRequest,
        unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TSupportedFormatParams) return false
      if (unknownFields != other.unknownFields) return false
      if (MaxSize != other.MaxSize) return false
      if (SupportMultiFileInRequest != other.SupportMultiFileInRequest) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        // Same caching scheme as the outer hashCode, with absent fields counted as 0.
        result = unknownFields.hashCode() * 37 + (MaxSize?.hashCode() ?: 0)
        result = result * 37 + (SupportMultiFileInRequest?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Only non-null fields are listed, so an empty message prints as TSupportedFormatParams{}.
      if (MaxSize != null) result += """MaxSize=$MaxSize"""
      if (SupportMultiFileInRequest != null) result +=
          """SupportMultiFileInRequest=$SupportMultiFileInRequest"""
      return result.joinToString(prefix = "TSupportedFormatParams{", separator = ", ",
          postfix = "}")
    }

    /**
     * @suppress
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
      private const val serialVersionUID: Long = 0L

      @JvmField
      val ADAPTER: ProtoAdapter<TSupportedFormatParams> = object : ProtoAdapter<TSupportedFormatParams>(
        FieldEncoding.LENGTH_DELIMITED,
        TSupportedFormatParams::class,
        "type.googleapis.com/quark.core.proto.TFileUploadParams.TSupportedFormatParams",
        PROTO_3,
        null,
        "alice_pro_state.proto"
      ) {
        override fun encodedSize(value: TSupportedFormatParams): Int {
          var size = value.unknownFields.size
          // encodedSizeWithTag adds nothing for a null value, so absent fields cost no bytes, and
          // the total must match what encode writes.
          size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.MaxSize)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.SupportMultiFileInRequest)
          return size
        }

        override fun encode(writer: ProtoWriter, value: TSupportedFormatParams) {
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.MaxSize)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.SupportMultiFileInRequest)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer from the end, so writing unknown bytes first, then
        // tag 2, then tag 1 produces the same byte order as the forward encode: 1, 2, unknown.
        override fun encode(writer: ReverseProtoWriter, value: TSupportedFormatParams) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.SupportMultiFileInRequest)
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.MaxSize)
        }

        override fun decode(reader: ProtoReader): TSupportedFormatParams {
          var MaxSize: Long? = null
          var SupportMultiFileInRequest: Boolean? = null
          // forEachTag reads each field in turn and returns the bytes of every tag passed to
          // readUnknownField; if a tag repeats, the later value overwrites the earlier one.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> MaxSize = ProtoAdapter.UINT64.decode(reader)
              2 -> SupportMultiFileInRequest = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TSupportedFormatParams(
            MaxSize = MaxSize,
            SupportMultiFileInRequest = SupportMultiFileInRequest,
            unknownFields = unknownFields
          )
        }

        // Only the unknown bytes are dropped; MaxSize and the flag are kept as they are.
        override fun redact(value: TSupportedFormatParams): TSupportedFormatParams =
            value.copy(
          unknownFields = ByteString.EMPTY
        )
      }
    }
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TFileUploadParams> = object : ProtoAdapter<TFileUploadParams>(
      FieldEncoding.LENGTH_DELIMITED,
      TFileUploadParams::class,
      "type.googleapis.com/quark.core.proto.TFileUploadParams",
      PROTO_3,
      null,
      "alice_pro_state.proto"
    ) {
      // Built lazily on first use; the map travels as a series of tag-1 entries, each holding one
      // key and one value.
      private val SupportedFormatsAdapter:
          ProtoAdapter<Map<String, Long>> by lazy {
        ProtoAdapter.newMapAdapter(
          ProtoAdapter.STRING,
          ProtoAdapter.UINT64
        )}

      private val SupportedFormatsParamsAdapter:
          ProtoAdapter<Map<String, TSupportedFormatParams>> by lazy {
        ProtoAdapter.newMapAdapter(
          ProtoAdapter.STRING,
          TSupportedFormatParams.ADAPTER
        )}

      // Sums the preserved unknown bytes and each field with its tag; empty maps and a null count
      // add 0.
      override fun encodedSize(value: TFileUploadParams): Int {
        var size = value.unknownFields.size
        size += SupportedFormatsAdapter.encodedSizeWithTag(1, value.SupportedFormats)
        size += SupportedFormatsParamsAdapter.encodedSizeWithTag(2, value.SupportedFormatsParams)
        size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.MaxMultiFileCount)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TFileUploadParams) {
        SupportedFormatsAdapter.encodeWithTag(writer, 1, value.SupportedFormats)
        SupportedFormatsParamsAdapter.encodeWithTag(writer, 2, value.SupportedFormatsParams)
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.MaxMultiFileCount)
        writer.writeBytes(value.unknownFields)
      }

      // Written in the reverse of the forward order because the reverse writer prepends, which
      // yields the same final bytes as the ProtoWriter overload.
      override fun encode(writer: ReverseProtoWriter, value: TFileUploadParams) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.MaxMultiFileCount)
        SupportedFormatsParamsAdapter.encodeWithTag(writer, 2, value.SupportedFormatsParams)
        SupportedFormatsAdapter.encodeWithTag(writer, 1, value.SupportedFormats)
      }

      override fun decode(reader: ProtoReader): TFileUploadParams {
        // Mutable here because map entries arrive one tag at a time, and the constructor then
        // takes an immutable copy.
        val SupportedFormats = mutableMapOf<String, Long>()
        val SupportedFormatsParams = mutableMapOf<String, TSupportedFormatParams>()
        var MaxMultiFileCount: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes as a one-entry map that is merged in, so a repeated key
            // keeps the last value: entries ("a", 10) then ("a", 20) give a = 20.
            1 -> SupportedFormats.putAll(SupportedFormatsAdapter.decode(reader))
            // Nested values are decoded by TSupportedFormatParams.ADAPTER, and a repeated key also
            // keeps the last entry here.
            2 -> SupportedFormatsParams.putAll(SupportedFormatsParamsAdapter.decode(reader))
            // If tag 3 appears more than once, the last value read is kept.
            3 -> MaxMultiFileCount = ProtoAdapter.UINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TFileUploadParams(
          SupportedFormats = SupportedFormats,
          SupportedFormatsParams = SupportedFormatsParams,
          MaxMultiFileCount = MaxMultiFileCount,
          unknownFields = unknownFields
        )
      }

      // Clears unknown bytes at this level and, through redactElements, runs each nested value
      // through its own adapter's redact; SupportedFormats and MaxMultiFileCount pass through
      // unchanged.
      override fun redact(value: TFileUploadParams): TFileUploadParams = value.copy(
        SupportedFormatsParams = value.SupportedFormatsParams.redactElements(TSupportedFormatParams.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
