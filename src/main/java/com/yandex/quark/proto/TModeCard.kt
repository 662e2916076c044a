/*
 * Defines a protobuf card that holds an optional nested request mode, together with the Wire
 * adapters that turn it into bytes and back. TModeCard wraps one nullable TRequestMode under tag
 * 1. TRequestMode holds one EMode enum under tag 1. Each type's companion ADAPTER is what Message
 * hands encoding, decoding and redaction to, and the calls chain outer to inner: TModeCard.ADAPTER
 * delegates its field to TRequestMode.ADAPTER, which delegates to EMode.ADAPTER. Tags the code
 * does not know, and enum numbers outside EMode, are kept in unknownFields and written back on
 * encode.
 */
package com.yandex.quark.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Instances are immutable. A null request_mode means tag 1 was absent, which is not the same as a
 * TRequestMode whose mode is UNKNOWN.
 */
public class TModeCard(
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.TModeCard${'$'}TRequestMode#ADAPTER",
    oneofName = "Mode",
    jsonName = "requestMode",
    schemaIndex = 0,
  )
  public val request_mode: TRequestMode? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TModeCard, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws, so new values come from the constructor or from
   * copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TModeCard) return false
    // Unknown bytes take part in equality, so two cards with the same request_mode but different
    // preserved unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (request_mode != other.request_mode) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached hash lives in Message and 0 means not yet computed, so a hash that works out to 0
    // is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (request_mode?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (request_mode != null) result += """request_mode=$request_mode"""
    return result.joinToString(prefix = "TModeCard{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance in which any omitted argument keeps this instance's value, including
   * its unknown bytes.
   */
  public fun copy(
    request_mode: TRequestMode? = this.request_mode,
    unknownFields: ByteString = this.unknownFields,
  ): TModeCard = TModeCard(request_mode, unknownFields)

  public class TRequestMode(
    @field:WireField(
      tag = 1,
      adapter = "com.yandex.quark.proto.TModeCard${'$'}TRequestMode${'$'}EMode#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val mode: EMode = EMode.UNKNOWN,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TRequestMode, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TRequestMode) return false
      if (unknownFields != other.unknownFields) return false
      if (mode != other.mode) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + mode.hashCode()
        hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      // mode is non-null, so it always appears in the string, even when it is UNKNOWN.
      result += """mode=$mode"""
      return result.joinToString(prefix = "TRequestMode{", separator = ", ", postfix = "}")
    }

    public fun copy(
      mode: EMode = this.mode,
      unknownFields: ByteString = this.unknownFields,
    ): TRequestMode = TRequestMode(mode, unknownFields)

    public enum class EMode(
      override val `value`: Int,
    ) : WireEnum {
      // The numbers are the wire values; 0 is the default that proto3 leaves out of the encoding.
      UNKNOWN(0),
      LIVE(1),
      ;

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<EMode> = object : EnumAdapter<EMode>(
          EMode::class,
          Syntax.PROTO_3,
          UNKNOWN
        ) {
          // EnumAdapter calls this for each decoded number. A null result makes it throw
          // EnumConstantNotFoundException, which TRequestMode's decode catches.
          protected override fun fromValue(`value`: Int): EMode? = EMode.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): EMode? = when (value) {
          0 -> UNKNOWN
          1 -> LIVE
          else -> null
        }
      }
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TRequestMode> = object : ProtoAdapter<TRequestMode>(
        FieldEncoding.LENGTH_DELIMITED, 
        TRequestMode::class, 
        "type.googleapis.com/quark.core.proto.TModeCard.TRequestMode", 
        Syntax.PROTO_3, 
        null, 
        "cards.proto"
      ) {
        public override fun encodedSize(`value`: TRequestMode): Int {
          var size = value.unknownFields.size
          // UNKNOWN is the proto3 default and takes no bytes. LIVE costs a one-byte key for tag 1
          // plus a one-byte varint, so the size is 2 before unknown bytes are added.
          if (value.mode != EMode.UNKNOWN) size += EMode.ADAPTER.encodedSizeWithTag(1, value.mode)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: TRequestMode) {
          if (value.mode != EMode.UNKNOWN) EMode.ADAPTER.encodeWithTag(writer, 1, value.mode)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds the output back to front, so the calls run in reverse field
        // order to give the same byte layout as the forward encode, with unknown bytes last.
        public override fun encode(writer: ReverseProtoWriter, `value`: TRequestMode) {
          writer.writeBytes(value.unknownFields)
          if (value.mode != EMode.UNKNOWN) EMode.ADAPTER.encodeWithTag(writer, 1, value.mode)
        }

        public override fun decode(reader: ProtoReader): TRequestMode {
          var mode: EMode = EMode.UNKNOWN
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // A number with no EMode constant, such as 5, is not dropped. It is stored as a
              // varint under tag 1 in unknownFields while mode keeps its prior value (UNKNOWN if
              // there was none), so re-encoding writes the 5 back.
              1 -> try {
                mode = EMode.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return TRequestMode(
            mode = mode,
            unknownFields = unknownFields
          )
        }

        // TRequestMode has no redacted fields, so only the unknown bytes are cleared and mode is
        // kept.
        public override fun redact(`value`: TRequestMode): TRequestMode = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TModeCard> = object : ProtoAdapter<TModeCard>(
      FieldEncoding.LENGTH_DELIMITED, 
      TModeCard::class, 
      "type.googleapis.com/quark.core.proto.TModeCard", 
      Syntax.PROTO_3, 
      null, 
      "cards.proto"
    ) {
      public override fun encodedSize(`value`: TModeCard): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag gives 0 for a null request_mode. A non-null one always costs key and
        // length bytes, so LIVE gives 1+1+2 = 4 and an UNKNOWN mode gives 1+1+0 = 2.
        size += TRequestMode.ADAPTER.encodedSizeWithTag(1, value.request_mode)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TModeCard) {
        // Must stay consistent with encodedSize, because when this message is nested, Wire writes
        // that precomputed size as its length prefix.
        TRequestMode.ADAPTER.encodeWithTag(writer, 1, value.request_mode)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TModeCard) {
        writer.writeBytes(value.unknownFields)
        TRequestMode.ADAPTER.encodeWithTag(writer, 1, value.request_mode)
      }

      public override fun decode(reader: ProtoReader): TModeCard {
        var request_mode: TRequestMode? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last decoded TRequestMode replaces the earlier
            // one.
            1 -> request_mode = TRequestMode.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TModeCard(
          request_mode = request_mode,
          unknownFields = unknownFields
        )
      }

      // Redaction goes down into the nested request mode and clears unknown bytes at both levels.
      public override fun redact(`value`: TModeCard): TModeCard = value.copy(
        request_mode = value.request_mode?.let(TRequestMode.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
