/*
 * Holds a proto3 text card that carries buttons, with an optional theme on each button, and turns
 * it to and from protobuf bytes through Wire. TTextWithButtonsCard, TButton and TTheme are
 * immutable messages, and each one hands its companion ADAPTER to the Message base class. Each
 * adapter sizes, encodes, decodes and redacts its own type. The card's adapter passes each button
 * to TButton.ADAPTER, which passes the theme to TTheme.ADAPTER. At every level, unknownFields
 * keeps the bytes of tags the decoder did not recognise, and the encoders write them back after
 * the known fields, so those bytes survive a decode and re-encode.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * A card message with text, an identifier, a list of buttons and a chat-history flag, mapped to
 * tags 1 to 4. A null field means the field was not present on the wire, and an encoder writes
 * nothing for it.
 */
class TTextWithButtonsCard(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val Text: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  val Identifier: String? = null,
  Buttons: List<TButton> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 3,
  )
  val DontAddToChatHistory: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TTextWithButtonsCard, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.yandex.quark.proto.TTextWithButtonsCard\$TButton#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * The property is built from the constructor argument of the same name through immutableCopyOf,
   * so callers cannot change the list through this message. The string names the field in any
   * error that immutableCopyOf raises.
   */
  val Buttons: List<TButton> = immutableCopyOf("Buttons", Buttons)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws AssertionError and is hidden from Kotlin callers, so copy is the way to get
   * a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in the comparison, so two cards with the same known fields but
   * different unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TTextWithButtonsCard) return false
    if (unknownFields != other.unknownFields) return false
    if (Text != other.Text) return false
    if (Identifier != other.Identifier) return false
    if (Buttons != other.Buttons) return false
    if (DontAddToChatHistory != other.DontAddToChatHistory) return false
    return true
  }

  /**
   * The result is cached in the base class's hashCode field, where 0 means not computed yet, so a
   * hash that really comes out as 0 is recomputed on every call. Null fields add 0 through
   * Kotlin's nullable hashCode. The formula is (((u*37+Text)*37+Identifier)*37+Buttons)*37+Flag,
   * so the field order changes the result.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + Text.hashCode()
      result = result * 37 + Identifier.hashCode()
      result = result * 37 + Buttons.hashCode()
      result = result * 37 + DontAddToChatHistory.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Null fields and an empty Buttons list are left out, and strings pass through sanitize. For
   * example, a card with only Text set to hi prints as TTextWithButtonsCard{Text=hi}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (Text != null) result += """Text=${sanitize(Text)}"""
    if (Identifier != null) result += """Identifier=${sanitize(Identifier)}"""
    if (Buttons.isNotEmpty()) result += """Buttons=$Buttons"""
    if (DontAddToChatHistory != null) result += """DontAddToChatHistory=$DontAddToChatHistory"""
    return result.joinToString(prefix = "TTextWithButtonsCard{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, and the result goes through the constructor
   * again, so any Buttons list passed in is copied again.
   */
  fun copy(
    Text: String? = this.Text,
    Identifier: String? = this.Identifier,
    Buttons: List<TButton> = this.Buttons,
    DontAddToChatHistory: Boolean? = this.DontAddToChatHistory,
    unknownFields: ByteString = this.unknownFields,
  ): TTextWithButtonsCard = TTextWithButtonsCard(Text, Identifier, Buttons, DontAddToChatHistory,
      unknownFields)

  /**
   * One button with type, title, raw directive blobs, text and an optional theme, on tags 1 to 5.
   * Only DirectiveBlobs is repeated.
   */
  class TButton(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0,
    )
    val Type: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
    )
    val Title: String? = null,
    DirectiveBlobs: List<ByteString> = emptyList(),
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 3,
    )
    val Text: String? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.yandex.quark.proto.TTextWithButtonsCard\$TButton\$TTheme#ADAPTER",
      schemaIndex = 4,
    )
    val Theme: TTheme? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TButton, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REPEATED,
      schemaIndex = 2,
    )
    // As with Buttons on the card, the list is stored through immutableCopyOf. The decoder passes
    // its mutable list here.
    val DirectiveBlobs: List<ByteString> = immutableCopyOf("DirectiveBlobs", DirectiveBlobs)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // The rules are the same as the card's equals: unknownFields and every field must match.
    // ByteString elements compare by content.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TButton) return false
      if (unknownFields != other.unknownFields) return false
      if (Type != other.Type) return false
      if (Title != other.Title) return false
      if (DirectiveBlobs != other.DirectiveBlobs) return false
      if (Text != other.Text) return false
      if (Theme != other.Theme) return false
      return true
    }

    // The hash is cached like the card's hash, and Theme adds its own cached message hash, or 0
    // when it is absent.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + Type.hashCode()
        result = result * 37 + Title.hashCode()
        result = result * 37 + DirectiveBlobs.hashCode()
        result = result * 37 + Text.hashCode()
        result = result * 37 + Theme.hashCode()
        hashCode = result
      }
      return result
    }

    // DirectiveBlobs is printed through each ByteString's own toString, not through sanitize.
    // Theme is printed through TTheme.toString, for example Theme=TTheme{ImageUrl=x}.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (Type != null) result += """Type=${sanitize(Type)}"""
      if (Title != null) result += """Title=${sanitize(Title)}"""
      if (DirectiveBlobs.isNotEmpty()) result += """DirectiveBlobs=$DirectiveBlobs"""
      if (Text != null) result += """Text=${sanitize(Text)}"""
      if (Theme != null) result += """Theme=$Theme"""
      return result.joinToString(prefix = "TButton{", separator = ", ", postfix = "}")
    }

    // Leaving Theme out keeps the same TTheme instance, because messages are immutable.
    fun copy(
      Type: String? = this.Type,
      Title: String? = this.Title,
      DirectiveBlobs: List<ByteString> = this.DirectiveBlobs,
      Text: String? = this.Text,
      Theme: TTheme? = this.Theme,
      unknownFields: ByteString = this.unknownFields,
    ): TButton = TButton(Type, Title, DirectiveBlobs, Text, Theme, unknownFields)

    // A theme that holds one optional image URL string on tag 1.
    class TTheme(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
      )
      val ImageUrl: String? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TTheme, Nothing>(ADAPTER, unknownFields) {
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
      override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TTheme) return false
        if (unknownFields != other.unknownFields) return false
        if (ImageUrl != other.ImageUrl) return false
        return true
      }

      // With ImageUrl null, the hash is unknownFields.hashCode()*37.
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + ImageUrl.hashCode()
          hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        if (ImageUrl != null) result += """ImageUrl=${sanitize(ImageUrl)}"""
        return result.joinToString(prefix = "TTheme{", separator = ", ", postfix = "}")
      }

      fun copy(
        ImageUrl: String? = this.ImageUrl,
        unknownFields: ByteString = this.unknownFields,
      ): TTheme = TTheme(ImageUrl, unknownFields)

      // ADAPTER is a JVM static field, so the other adapters and Java callers can reach it
      // directly.
      companion object {
        // The constructor arguments declare length-delimited encoding, the type URL used when
        // packing into Any, proto3 syntax and the source file cards.proto.
        @JvmField
        public val ADAPTER: ProtoAdapter<TTheme> = object : ProtoAdapter<TTheme>(
          FieldEncoding.LENGTH_DELIMITED, 
          TTheme::class, 
          "type.googleapis.com/quark.core.proto.TTextWithButtonsCard.TButton.TTheme",
          Syntax.PROTO_3, 
          null, 
          "cards.proto"
        ) {
          // A null ImageUrl adds 0 bytes, so a theme with no URL and no unknown bytes encodes to
          // an empty message.
          override fun encodedSize(value: TTheme): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ImageUrl)
            return size
          }

          // The known field is written first and the preserved unknown bytes after it. encodedSize
          // must count the same pieces, because callers use it to size the length prefix.
          override fun encode(writer: ProtoWriter, value: TTheme) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ImageUrl)
            writer.writeBytes(value.unknownFields)
          }

          // ReverseProtoWriter builds the output from the end towards the start. Calls are
          // therefore made in the opposite order to the forward encode, so both writers give the
          // same bytes.
          override fun encode(writer: ReverseProtoWriter, value: TTheme) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ImageUrl)
          }

          // forEachTag reads tags until the message ends and returns the bytes gathered by
          // readUnknownField. If tag 1 appears twice, the later value overwrites the earlier one.
          override fun decode(reader: ProtoReader): TTheme {
            var ImageUrl: String? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> ImageUrl = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return TTheme(
              ImageUrl = ImageUrl,
              unknownFields = unknownFields
            )
          }

          // Only the unknown bytes are removed; ImageUrl is kept as it is.
          override fun redact(value: TTheme): TTheme = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L
      }
    }

    companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TButton> = object : ProtoAdapter<TButton>(
        FieldEncoding.LENGTH_DELIMITED, 
        TButton::class, 
        "type.googleapis.com/quark.core.proto.TTextWithButtonsCard.TButton",
        Syntax.PROTO_3, 
        null, 
        "cards.proto"
      ) {
        // The repeated BYTES adapter is not packed, so each blob costs its own tag and length
        // prefix. For example, two 3-byte blobs add 2*(1+1+3) = 10 bytes.
        override fun encodedSize(value: TButton): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Type)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Title)
          size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(3, value.DirectiveBlobs)
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.Text)
          // A null Theme adds nothing. A present Theme adds its tag, its length prefix and
          // TTheme's own encodedSize.
          size += TTheme.ADAPTER.encodedSizeWithTag(5, value.Theme)
          return size
        }

        override fun encode(writer: ProtoWriter, value: TButton) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Type)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Title)
          ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 3, value.DirectiveBlobs)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Text)
          TTheme.ADAPTER.encodeWithTag(writer, 5, value.Theme)
          writer.writeBytes(value.unknownFields)
        }

        // This mirrors the forward encode from tag 5 down to tag 1, with unknown bytes first,
        // because the reverse writer prepends.
        override fun encode(writer: ReverseProtoWriter, value: TButton) {
          writer.writeBytes(value.unknownFields)
          TTheme.ADAPTER.encodeWithTag(writer, 5, value.Theme)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Text)
          ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 3, value.DirectiveBlobs)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Title)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Type)
        }

        // DirectiveBlobs collects values in the order they arrive. The scalar and Theme fields
        // keep the last occurrence of their tag.
        override fun decode(reader: ProtoReader): TButton {
          var Type: String? = null
          var Title: String? = null
          val DirectiveBlobs = mutableListOf<ByteString>()
          var Text: String? = null
          var Theme: TTheme? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> Type = ProtoAdapter.STRING.decode(reader)
              2 -> Title = ProtoAdapter.STRING.decode(reader)
              // Each tag-3 record adds one blob, so blobs split across the input are joined into
              // one list in wire order.
              3 -> DirectiveBlobs.add(ProtoAdapter.BYTES.decode(reader))
              4 -> Text = ProtoAdapter.STRING.decode(reader)
              5 -> Theme = TTheme.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TButton(
            Type = Type,
            Title = Title,
            DirectiveBlobs = DirectiveBlobs,
            Text = Text,
            Theme = Theme,
            unknownFields = unknownFields
          )
        }

        // Redaction goes down into Theme through TTheme.ADAPTER.redact, so the theme's unknown
        // bytes are cleared too. A null Theme stays null.
        override fun redact(value: TButton): TButton = value.copy(
          Theme = value.Theme?.let(TTheme.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TTextWithButtonsCard> = object : ProtoAdapter<TTextWithButtonsCard>(
      FieldEncoding.LENGTH_DELIMITED, 
      TTextWithButtonsCard::class, 
      "type.googleapis.com/quark.core.proto.TTextWithButtonsCard",
      Syntax.PROTO_3, 
      null, 
      "cards.proto"
    ) {
      // The total is the unknown bytes plus each present field. Buttons adds, for each button, a
      // tag, a length prefix and TButton's encodedSize.
      override fun encodedSize(value: TTextWithButtonsCard): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Text)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Identifier)
        size += TButton.ADAPTER.asRepeated().encodedSizeWithTag(3, value.Buttons)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.DontAddToChatHistory)
        return size
      }

      // Fields are written in tag order with the unknown bytes last. This order must stay in step
      // with the reverse encoder below.
      override fun encode(writer: ProtoWriter, value: TTextWithButtonsCard) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Text)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Identifier)
        TButton.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.Buttons)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.DontAddToChatHistory)
        writer.writeBytes(value.unknownFields)
      }

      // Calls run in reverse tag order, with the unknown bytes written first, so that the reverse
      // writer's output matches the forward encode byte for byte.
      override fun encode(writer: ReverseProtoWriter, value: TTextWithButtonsCard) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.DontAddToChatHistory)
        TButton.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.Buttons)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Identifier)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Text)
      }

      // Buttons starts as an empty mutable list, so a card with no tag-3 records decodes to an
      // empty list, never null.
      override fun decode(reader: ProtoReader): TTextWithButtonsCard {
        var Text: String? = null
        var Identifier: String? = null
        val Buttons = mutableListOf<TButton>()
        var DontAddToChatHistory: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> Text = ProtoAdapter.STRING.decode(reader)
            2 -> Identifier = ProtoAdapter.STRING.decode(reader)
            // Each tag-3 record is decoded as one nested TButton and added in arrival order.
            3 -> Buttons.add(TButton.ADAPTER.decode(reader))
            // If tag 4 appears more than once, the last boolean read wins.
            4 -> DontAddToChatHistory = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TTextWithButtonsCard(
          Text = Text,
          Identifier = Identifier,
          Buttons = Buttons,
          DontAddToChatHistory = DontAddToChatHistory,
          unknownFields = unknownFields
        )
      }

      // redactElements runs TButton.ADAPTER.redact on each button, which clears unknown bytes at
      // every level and leaves Text, Identifier and the flag unchanged.
      override fun redact(value: TTextWithButtonsCard): TTextWithButtonsCard = value.copy(
        Buttons = value.Buttons.redactElements(TButton.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
