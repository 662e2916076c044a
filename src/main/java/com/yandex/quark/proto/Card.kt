/*
 * Card is an immutable protobuf message holding at most one of six card variants, which share the
 * CardType oneof, plus any unknown fields read off the wire. The companion ADAPTER turns it to and
 * from bytes: encode writes fields 1 to 6 in tag order and then the unknown bytes, while decode
 * reads tags in any order into locals and builds the Card through the constructor, so the
 * one-variant check in init also guards decoded data. equals, hashCode and toString walk the six
 * fields in the same order, and copy and redact rebuild through the same constructor.
 */
package com.yandex.quark.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.Internal
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Отображаемые карточки
 */
public class Card(
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.TTextWithButtonsCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 0
  )
  public val TextWithButtonsCard: TTextWithButtonsCard? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.yandex.quark.proto.TTextCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 1
  )
  public val TextCard: TTextCard? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.yandex.quark.proto.TDivCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 2
  )
  public val DivCard: TDivCard? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.yandex.quark.proto.TDivLegacyCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 3
  )
  public val DivLegacyCard: TDivLegacyCard? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.yandex.quark.proto.TSourcesCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 4
  )
  public val SourcesCard: TSourcesCard? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.yandex.quark.proto.TModeCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 5
  )
  public val ModeCard: TModeCard? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Card, Nothing>(ADAPTER, unknownFields) {
  /**
   * Enforces the oneof: constructing with two or more variants set, for example TextCard and
   * ModeCard together, throws IllegalArgumentException; having no variant set is allowed.
   */
  init {
    require(Internal.countNonNull(TextWithButtonsCard, TextCard, DivCard, DivLegacyCard, SourcesCard, ModeCard)
        <= 1) {
      "At most one of TextWithButtonsCard, TextCard, DivCard, DivLegacyCard, SourcesCard, ModeCard may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; Kotlin callers use copy instead, and the HIDDEN level keeps this member out of
   * Kotlin source.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    TextWithButtonsCard: TTextWithButtonsCard? = this.TextWithButtonsCard,
    TextCard: TTextCard? = this.TextCard,
    DivCard: TDivCard? = this.DivCard,
    DivLegacyCard: TDivLegacyCard? = this.DivLegacyCard,
    SourcesCard: TSourcesCard? = this.SourcesCard,
    ModeCard: TModeCard? = this.ModeCard,
    unknownFields: ByteString = this.unknownFields
  ): Card = Card(TextWithButtonsCard, TextCard, DivCard, DivLegacyCard, SourcesCard, ModeCard, unknownFields)

  /**
   * Compares unknown fields first, then each variant, so two Cards with the same variant but
   * different unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Card) return false
    return unknownFields == other.unknownFields &&
        TextWithButtonsCard == other.TextWithButtonsCard &&
        TextCard == other.TextCard &&
        DivCard == other.DivCard &&
        DivLegacyCard == other.DivLegacyCard &&
        SourcesCard == other.SourcesCard &&
        ModeCard == other.ModeCard
  }

  override fun hashCode(): Int {
    // The hash is cached in the base Message field, where 0 means not yet computed; a hash that
    // works out to 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding, so with unknown-field hash u and only ModeCard
      // set with hash m the result is u*37^6 + m, wrapping on Int overflow.
      result = result * 37 + (TextWithButtonsCard?.hashCode() ?: 0)
      result = result * 37 + (TextCard?.hashCode() ?: 0)
      result = result * 37 + (DivCard?.hashCode() ?: 0)
      result = result * 37 + (DivLegacyCard?.hashCode() ?: 0)
      result = result * 37 + (SourcesCard?.hashCode() ?: 0)
      result = result * 37 + (ModeCard?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null variants and leaves unknown fields out, so a Card with only TextCard
   * prints as Card{TextCard=...} and an empty one as Card{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (TextWithButtonsCard != null) result += """TextWithButtonsCard=$TextWithButtonsCard"""
    if (TextCard != null) result += """TextCard=$TextCard"""
    if (DivCard != null) result += """DivCard=$DivCard"""
    if (DivLegacyCard != null) result += """DivLegacyCard=$DivLegacyCard"""
    if (SourcesCard != null) result += """SourcesCard=$SourcesCard"""
    if (ModeCard != null) result += """ModeCard=$ModeCard"""
    return result.joinToString(prefix = "Card{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * Length-delimited proto3 adapter registered under the type URL and source file named below;
     * all encoding and decoding of Card goes through it.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<Card> = object : ProtoAdapter<Card>(
      FieldEncoding.LENGTH_DELIMITED, 
      Card::class, 
      "type.googleapis.com/quark.core.proto.Card", 
      Syntax.PROTO_3, 
      null, 
      "cards.proto"
    ) {
      // Sums the unknown bytes and each variant's tagged size; a null variant adds nothing, so the
      // total matches what encode writes.
      override fun encodedSize(`value`: Card): Int {
        var size = value.unknownFields.size
        size += TTextWithButtonsCard.ADAPTER.encodedSizeWithTag(1, value.TextWithButtonsCard)
        size += TTextCard.ADAPTER.encodedSizeWithTag(2, value.TextCard)
        size += TDivCard.ADAPTER.encodedSizeWithTag(3, value.DivCard)
        size += TDivLegacyCard.ADAPTER.encodedSizeWithTag(4, value.DivLegacyCard)
        size += TSourcesCard.ADAPTER.encodedSizeWithTag(5, value.SourcesCard)
        size += TModeCard.ADAPTER.encodedSizeWithTag(6, value.ModeCard)
        return size
      }

      // Writes variants in ascending tag order and appends the unknown bytes kept from decoding,
      // so unrecognised data survives a round trip.
      override fun encode(writer: ProtoWriter, `value`: Card) {
        TTextWithButtonsCard.ADAPTER.encodeWithTag(writer, 1, value.TextWithButtonsCard)
        TTextCard.ADAPTER.encodeWithTag(writer, 2, value.TextCard)
        TDivCard.ADAPTER.encodeWithTag(writer, 3, value.DivCard)
        TDivLegacyCard.ADAPTER.encodeWithTag(writer, 4, value.DivLegacyCard)
        TSourcesCard.ADAPTER.encodeWithTag(writer, 5, value.SourcesCard)
        TModeCard.ADAPTER.encodeWithTag(writer, 6, value.ModeCard)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the calls run in the opposite order
      // to produce the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Card) {
        writer.writeBytes(value.unknownFields)
        TModeCard.ADAPTER.encodeWithTag(writer, 6, value.ModeCard)
        TSourcesCard.ADAPTER.encodeWithTag(writer, 5, value.SourcesCard)
        TDivLegacyCard.ADAPTER.encodeWithTag(writer, 4, value.DivLegacyCard)
        TDivCard.ADAPTER.encodeWithTag(writer, 3, value.DivCard)
        TTextCard.ADAPTER.encodeWithTag(writer, 2, value.TextCard)
        TTextWithButtonsCard.ADAPTER.encodeWithTag(writer, 1, value.TextWithButtonsCard)
      }

      override fun decode(reader: ProtoReader): Card {
        var TextWithButtonsCard: TTextWithButtonsCard? = null
        var TextCard: TTextCard? = null
        var DivCard: TDivCard? = null
        var DivLegacyCard: TDivLegacyCard? = null
        var SourcesCard: TSourcesCard? = null
        var ModeCard: TModeCard? = null
        // forEachTag loops over every field and returns the bytes collected by readUnknownField
        // for tags other than 1 to 6; a repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> TextWithButtonsCard = TTextWithButtonsCard.ADAPTER.decode(reader)
            2 -> TextCard = TTextCard.ADAPTER.decode(reader)
            3 -> DivCard = TDivCard.ADAPTER.decode(reader)
            4 -> DivLegacyCard = TDivLegacyCard.ADAPTER.decode(reader)
            5 -> SourcesCard = TSourcesCard.ADAPTER.decode(reader)
            6 -> ModeCard = TModeCard.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Building through the constructor applies the oneof check, so input carrying two
        // different variant tags fails here with IllegalArgumentException.
        return Card(
          TextWithButtonsCard = TextWithButtonsCard,
          TextCard = TextCard,
          DivCard = DivCard,
          DivLegacyCard = DivLegacyCard,
          SourcesCard = SourcesCard,
          ModeCard = ModeCard,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with each present variant passed through its own adapter's redact and with
      // unknown fields emptied; absent variants stay null.
      override fun redact(`value`: Card): Card = value.copy(
        TextWithButtonsCard = value.TextWithButtonsCard?.let(TTextWithButtonsCard.ADAPTER::redact),
        TextCard = value.TextCard?.let(TTextCard.ADAPTER::redact),
        DivCard = value.DivCard?.let(TDivCard.ADAPTER::redact),
        DivLegacyCard = value.DivLegacyCard?.let(TDivLegacyCard.ADAPTER::redact),
        SourcesCard = value.SourcesCard?.let(TSourcesCard.ADAPTER::redact),
        ModeCard = value.ModeCard?.let(TModeCard.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
