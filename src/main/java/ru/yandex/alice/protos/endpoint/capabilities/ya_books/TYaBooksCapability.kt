/*
 * Models a capability message as immutable Kotlin objects that read and write proto3 bytes through
 * Wire ProtoAdapters: an outer message with optional meta, parameters and state, plus nested
 * TParameters, TState and TextBook messages. Each class owns a companion ADAPTER, and the outer
 * adapter hands every nested field to that field's adapter, so sizing, encoding, decoding and
 * redaction all walk the same tree from the outside in. A field equal to its proto3 default (a
 * null message or an empty string) is never written, so default and absent look the same after a
 * round trip. Bytes under tags a class does not know stay in unknownFields and are written back
 * out.
 */
package ru.yandex.alice.protos.endpoint.capabilities.ya_books

import NYT.quark.webchat.DefaultFieldFlagsOption
import NYT.quark.webchat.EWrapperFieldFlag
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString
import ru.yandex.alice.protos.endpoint.ya_books.CapabilityTypeOption
import ru.yandex.quark.protos.endpoint.TCapability

@DefaultFieldFlagsOption(
  EWrapperFieldFlag.Enum.SERIALIZATION_YT
)
/**
 * Ties this message class to the YaBooksCapabilityType entry of TCapability.ECapabilityType as a
 * proto option carried as an annotation.
 */
@CapabilityTypeOption(
  value = TCapability.ECapabilityType.YaBooksCapabilityType
)
/**
 * All three fields default to null, and with OMIT_IDENTITY a null field is left out of the encoded
 * bytes entirely; unknownFields goes to the Message base class, which holds it and the cached
 * hash.
 */
public class TYaBooksCapability(
  @field:WireField(
    tag = 1,
    adapter = "ru.yandex.quark.protos.endpoint.TCapability${'$'}TMeta#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val meta: TCapability.TMeta? = null,
  @field:WireField(
    tag = 2,
    adapter = "ru.yandex.alice.protos.endpoint.capabilities.ya_books.TYaBooksCapability${'$'}TParameters#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val parameters: TParameters? = null,
  @field:WireField(
    tag = 3,
    adapter = "ru.yandex.alice.protos.endpoint.capabilities.ya_books.TYaBooksCapability${'$'}TState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val state: TState? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TYaBooksCapability, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin callers; build new values with the
   * constructor or copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in the comparison, so two messages with equal known fields but
   * different unrecognized bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TYaBooksCapability) return false
    if (unknownFields != other.unknownFields) return false
    if (meta != other.meta) return false
    if (parameters != other.parameters) return false
    if (state != other.state) return false
    return true
  }

  /**
   * The hash is cached in the base class field, with 0 meaning not yet computed, so a hash that
   * really works out to 0 is recomputed on every call. With only meta set, the result is (U*37 +
   * M)*37*37, where U and M are the hashes of unknownFields and meta; Int overflow simply wraps.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (meta?.hashCode() ?: 0)
      result = result * 37 + (parameters?.hashCode() ?: 0)
      result = result * 37 + (state?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed and unknownFields is never shown, so a message with nothing
   * set prints as TYaBooksCapability{} even if it carries unknown bytes.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (meta != null) result += """meta=$meta"""
    if (parameters != null) result += """parameters=$parameters"""
    if (state != null) result += """state=$state"""
    return result.joinToString(prefix = "TYaBooksCapability{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance; any argument left out keeps this object's value, unknownFields
   * included.
   */
  public fun copy(
    meta: TCapability.TMeta? = this.meta,
    parameters: TParameters? = this.parameters,
    state: TState? = this.state,
    unknownFields: ByteString = this.unknownFields
  ): TYaBooksCapability = TYaBooksCapability(meta, parameters, state, unknownFields)

  @DefaultFieldFlagsOption(
    EWrapperFieldFlag.Enum.SERIALIZATION_YT
  )
  /**
   * Declares no fields of its own, so every byte it decodes lands in unknownFields and is kept
   * only as raw bytes.
   */
  public class TParameters(
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TParameters, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    // The only thing that can be changed is unknownFields, since the class has no other fields.
    public fun copy(unknownFields: ByteString = this.unknownFields): TParameters = TParameters(unknownFields)

    // With no known fields, two instances are equal exactly when their unknownFields bytes are
    // equal.
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TParameters) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    // Unlike the other classes, the hash is not cached; it is recomputed from unknownFields on
    // each call.
    public override fun hashCode(): Int = unknownFields.hashCode()

    // The list is never filled, so the result is always TParameters{}, whatever bytes the instance
    // carries.
    public override fun toString(): String {
      val result = mutableListOf<String>()
      return result.joinToString(prefix = "TParameters{", separator = ", ", postfix = "}")
    }

    public companion object {
      /**
       * Writes as a length-delimited proto3 message under the given type URL, so a parent writes
       * it as tag, byte length, then body.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<TParameters> = object : ProtoAdapter<TParameters>(
        FieldEncoding.LENGTH_DELIMITED, 
        TParameters::class, 
        "type.googleapis.com/NAlice.TYaBooksCapability.TParameters", 
        Syntax.PROTO_3, 
        null, 
        "capability.proto"
      ) {
        // The body is nothing but the preserved unknown bytes, so the size is their byte count.
        public override fun encodedSize(`value`: TParameters): Int {
          var size = value.unknownFields.size
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: TParameters) {
          writer.writeBytes(value.unknownFields)
        }

        public override fun encode(writer: ReverseProtoWriter, `value`: TParameters) {
          writer.writeBytes(value.unknownFields)
        }

        // Every tag goes to readUnknownField, which keeps the whole field, tag and payload, in the
        // returned ByteString.
        public override fun decode(reader: ProtoReader): TParameters {
          val unknownFields = reader.forEachTag(reader::readUnknownField) 
          return TParameters(
            unknownFields = unknownFields
          )
        }

        // Dropping unknownFields leaves nothing, so the redacted value always equals
        // TParameters().
        public override fun redact(`value`: TParameters): TParameters = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  @DefaultFieldFlagsOption(
    EWrapperFieldFlag.Enum.SERIALIZATION_YT
  )
  /**
   * scenario defaults to an empty string and textBook to null; under OMIT_IDENTITY neither is
   * written in that state, so an empty scenario cannot be told apart from a missing one after
   * decoding.
   */
  public class TState(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    public val scenario: String = "",
    @field:WireField(
      tag = 2,
      adapter = "ru.yandex.alice.protos.endpoint.capabilities.ya_books.TYaBooksCapability${'$'}TextBook#ADAPTER",
      jsonName = "text_book",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    public val textBook: TextBook? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TState, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknownFields first, then scenario and textBook; a null textBook only equals
     * another null.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TState) return false
      if (unknownFields != other.unknownFields) return false
      if (scenario != other.scenario) return false
      if (textBook != other.textBook) return false
      return true
    }

    /**
     * Uses the same cache-on-first-use scheme as the outer class; an empty scenario adds the hash
     * of the empty string, while a null textBook adds 0.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + scenario.hashCode()
        result = result * 37 + (textBook?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * scenario is always printed, even when empty, after passing through sanitize; textBook shows
     * only when set.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """scenario=${sanitize(scenario)}"""
      if (textBook != null) result += """textBook=$textBook"""
      return result.joinToString(prefix = "TState{", separator = ", ", postfix = "}")
    }

    public fun copy(
      scenario: String = this.scenario,
      textBook: TextBook? = this.textBook,
      unknownFields: ByteString = this.unknownFields
    ): TState = TState(scenario, textBook, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TState> = object : ProtoAdapter<TState>(
        FieldEncoding.LENGTH_DELIMITED, 
        TState::class, 
        "type.googleapis.com/NAlice.TYaBooksCapability.TState", 
        Syntax.PROTO_3, 
        null, 
        "capability.proto"
      ) {
        // Must apply the same skip conditions as encode, or the length prefix a parent writes
        // would not match the bytes. For scenario "abc": one key byte (tag 1, length-delimited)
        // plus one length byte plus 3 bytes gives 5.
        public override fun encodedSize(`value`: TState): Int {
          var size = value.unknownFields.size
          if (value.scenario != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.scenario)
          if (value.textBook != null) size += TextBook.ADAPTER.encodedSizeWithTag(2, value.textBook)
          return size
        }

        // Known fields go out in tag order, 1 then 2, with the preserved unknown bytes after them.
        public override fun encode(writer: ProtoWriter, `value`: TState) {
          if (value.scenario != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scenario)
          if (value.textBook != null) TextBook.ADAPTER.encodeWithTag(writer, 2, value.textBook)
          writer.writeBytes(value.unknownFields)
        }

        // A ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
        // opposite order to produce the same layout as the forward encode: tag 1, tag 2, then
        // unknown bytes.
        public override fun encode(writer: ReverseProtoWriter, `value`: TState) {
          writer.writeBytes(value.unknownFields)
          if (value.textBook != null) TextBook.ADAPTER.encodeWithTag(writer, 2, value.textBook)
          if (value.scenario != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scenario)
        }

        // Locals start at the proto3 defaults, and each tag seen overwrites its local, so a
        // repeated tag keeps the last value and a repeated textBook replaces the earlier one
        // rather than merging with it.
        public override fun decode(reader: ProtoReader): TState {
          var scenario: String = ""
          var textBook: TextBook? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> scenario = ProtoAdapter.STRING.decode(reader)
              2 -> textBook = TextBook.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TState(
            scenario = scenario,
            textBook = textBook,
            unknownFields = unknownFields
          )
        }

        // scenario is kept as is, textBook is redacted by its own adapter when present, and
        // unknown bytes are dropped.
        public override fun redact(`value`: TState): TState = value.copy(
          textBook = value.textBook?.let(TextBook.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  @DefaultFieldFlagsOption(
    EWrapperFieldFlag.Enum.SERIALIZATION_YT
  )
  /**
   * Holds three strings, each defaulting to empty and each left out of the encoding while empty.
   */
  public class TextBook(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "book_uuid",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    public val bookUuid: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "document_uuid",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    public val documentUuid: String = "",
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2
    )
    public val cfi: String = "",
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TextBook, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * All three strings and unknownFields must match for equality.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TextBook) return false
      if (unknownFields != other.unknownFields) return false
      if (bookUuid != other.bookUuid) return false
      if (documentUuid != other.documentUuid) return false
      if (cfi != other.cfi) return false
      return true
    }

    /**
     * Cached like the other hashes; each string adds its hash after the running value is
     * multiplied by 37, so the order of bookUuid, documentUuid and cfi matters.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + bookUuid.hashCode()
        result = result * 37 + documentUuid.hashCode()
        result = result * 37 + cfi.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * All three fields are printed, empty ones too, and each passes through sanitize first.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """bookUuid=${sanitize(bookUuid)}"""
      result += """documentUuid=${sanitize(documentUuid)}"""
      result += """cfi=${sanitize(cfi)}"""
      return result.joinToString(prefix = "TextBook{", separator = ", ", postfix = "}")
    }

    public fun copy(
      bookUuid: String = this.bookUuid,
      documentUuid: String = this.documentUuid,
      cfi: String = this.cfi,
      unknownFields: ByteString = this.unknownFields
    ): TextBook = TextBook(bookUuid, documentUuid, cfi, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TextBook> = object : ProtoAdapter<TextBook>(
        FieldEncoding.LENGTH_DELIMITED, 
        TextBook::class, 
        "type.googleapis.com/NAlice.TYaBooksCapability.TextBook", 
        Syntax.PROTO_3, 
        null, 
        "capability.proto"
      ) {
        // Each non-empty string adds a key byte, a varint length and its UTF-8 bytes; with only
        // cfi = "x" set, the size is 1 + 1 + 1 = 3.
        public override fun encodedSize(`value`: TextBook): Int {
          var size = value.unknownFields.size
          if (value.bookUuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bookUuid)
          if (value.documentUuid != "") size +=
              ProtoAdapter.STRING.encodedSizeWithTag(2, value.documentUuid)
          if (value.cfi != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cfi)
          return size
        }

        // Writes fields in tag order 1, 2, 3, then the preserved unknown bytes, matching the
        // conditions used in encodedSize.
        public override fun encode(writer: ProtoWriter, `value`: TextBook) {
          if (value.bookUuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bookUuid)
          if (value.documentUuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.documentUuid)
          if (value.cfi != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cfi)
          writer.writeBytes(value.unknownFields)
        }

        // Steps are reversed because this writer fills from the back, giving the same final order
        // as the forward encode.
        public override fun encode(writer: ReverseProtoWriter, `value`: TextBook) {
          writer.writeBytes(value.unknownFields)
          if (value.cfi != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cfi)
          if (value.documentUuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.documentUuid)
          if (value.bookUuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bookUuid)
        }

        // Unlisted tags are kept through readUnknownField; a repeated tag leaves its last value.
        public override fun decode(reader: ProtoReader): TextBook {
          var bookUuid: String = ""
          var documentUuid: String = ""
          var cfi: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> bookUuid = ProtoAdapter.STRING.decode(reader)
              2 -> documentUuid = ProtoAdapter.STRING.decode(reader)
              3 -> cfi = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TextBook(
            bookUuid = bookUuid,
            documentUuid = documentUuid,
            cfi = cfi,
            unknownFields = unknownFields
          )
        }

        // Only unknownFields is cleared; the three strings survive redaction unchanged.
        public override fun redact(`value`: TextBook): TextBook = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Entry point for the whole tree: its sizing, encoding, decoding and redaction each call the
     * nested adapters for fields 1 to 3.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<TYaBooksCapability> = object :
        ProtoAdapter<TYaBooksCapability>(
      FieldEncoding.LENGTH_DELIMITED, 
      TYaBooksCapability::class, 
      "type.googleapis.com/NAlice.TYaBooksCapability", 
      Syntax.PROTO_3, 
      null, 
      "capability.proto"
    ) {
      // encodedSizeWithTag counts each nested message's key, length prefix and body, so the total
      // is what encode will write.
      public override fun encodedSize(`value`: TYaBooksCapability): Int {
        var size = value.unknownFields.size
        if (value.meta != null) size += TCapability.TMeta.ADAPTER.encodedSizeWithTag(1, value.meta)
        if (value.parameters != null) size += TParameters.ADAPTER.encodedSizeWithTag(2,
            value.parameters)
        if (value.state != null) size += TState.ADAPTER.encodedSizeWithTag(3, value.state)
        return size
      }

      // Each nested message is written through its own adapter, with unknown bytes written last.
      public override fun encode(writer: ProtoWriter, `value`: TYaBooksCapability) {
        if (value.meta != null) TCapability.TMeta.ADAPTER.encodeWithTag(writer, 1, value.meta)
        if (value.parameters != null) TParameters.ADAPTER.encodeWithTag(writer, 2, value.parameters)
        if (value.state != null) TState.ADAPTER.encodeWithTag(writer, 3, value.state)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse order again, so the bytes come out as meta, parameters, state, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: TYaBooksCapability) {
        writer.writeBytes(value.unknownFields)
        if (value.state != null) TState.ADAPTER.encodeWithTag(writer, 3, value.state)
        if (value.parameters != null) TParameters.ADAPTER.encodeWithTag(writer, 2, value.parameters)
        if (value.meta != null) TCapability.TMeta.ADAPTER.encodeWithTag(writer, 1, value.meta)
      }

      // A nested message that appears twice is decoded twice and the second result replaces the
      // first.
      public override fun decode(reader: ProtoReader): TYaBooksCapability {
        var meta: TCapability.TMeta? = null
        var parameters: TParameters? = null
        var state: TState? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> meta = TCapability.TMeta.ADAPTER.decode(reader)
            2 -> parameters = TParameters.ADAPTER.decode(reader)
            3 -> state = TState.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TYaBooksCapability(
          meta = meta,
          parameters = parameters,
          state = state,
          unknownFields = unknownFields
        )
      }

      // Redaction reaches each non-null nested message through its adapter; how meta is redacted
      // depends on TCapability.TMeta.ADAPTER, and this level only removes its own unknown bytes.
      public override fun redact(`value`: TYaBooksCapability): TYaBooksCapability = value.copy(
        meta = value.meta?.let(TCapability.TMeta.ADAPTER::redact),
        parameters = value.parameters?.let(TParameters.ADAPTER::redact),
        state = value.state?.let(TState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
