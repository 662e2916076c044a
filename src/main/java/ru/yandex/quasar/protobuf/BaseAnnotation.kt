/*
 * Wraps a repeated list of Card messages in an immutable proto2 message and keeps unrecognized
 * bytes as unknownFields. The companion ADAPTER decodes by appending each tag-1 Card to a mutable
 * list and passing it to the constructor, which stores an immutable copy. Encoding and encodedSize
 * both go through the repeated form of Card.ADAPTER, so the computed length matches the bytes
 * written. equals, hashCode, toString, copy and redact all work from the same two parts, cards and
 * unknownFields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.yandex.quark.proto.Card
import okio.ByteString
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

class BaseAnnotation(
    cards: List<Card> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BaseAnnotation, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.yandex.quark.proto.Card#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0
  )
  /**
   * The caller's list is copied, so later changes to it, including to the decoder's mutable list,
   * do not alter this message.
   */
  val cards: List<Card> = immutableCopyOf("cards", cards)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BaseAnnotation) return false
    if (unknownFields != other.unknownFields) return false
    if (cards != other.cards) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A list's hash depends on element order, so the same cards in another order hash
      // differently; this matches equals, which also compares in order.
      result = result * 37 + cards.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no cards prints BaseAnnotation{}.
    if (cards.isNotEmpty()) result += """cards=$cards"""
    return result.joinToString(prefix = "BaseAnnotation{", separator = ", ", postfix = "}")
  }

  fun copy(cards: List<Card> = this.cards, unknownFields: ByteString = this.unknownFields):
      BaseAnnotation = BaseAnnotation(cards, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BaseAnnotation> = object : ProtoAdapter<BaseAnnotation>(
      FieldEncoding.LENGTH_DELIMITED, 
      BaseAnnotation::class, 
      "type.googleapis.com/quark.core.proto.BaseAnnotation", 
      Syntax.PROTO_2, 
      null, 
      "request_annotation.proto"
    ) {
      public override fun encodedSize(`value`: BaseAnnotation): Int {
        var size = value.unknownFields.size
        // The repeated adapter sizes each Card as its own tag-1 record, and an empty list adds 0
        // bytes.
        size += Card.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cards)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: BaseAnnotation) {
        Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cards)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: BaseAnnotation) {
        writer.writeBytes(value.unknownFields)
        // Unknown bytes go in first here, so they land last in the output, just as in the forward
        // encode.
        Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cards)
      }

      public override fun decode(reader: ProtoReader): BaseAnnotation {
        val cards = mutableListOf<Card>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one Card, which keeps the wire order; any other tag is
            // kept as raw unknown bytes.
            1 -> cards.add(Card.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BaseAnnotation(
          cards = cards,
          unknownFields = unknownFields
        )
      }

      // Unlike AliceProTrialState, redaction here also reaches into the list by passing each Card
      // through Card.ADAPTER's own redaction.
      public override fun redact(`value`: BaseAnnotation): BaseAnnotation = value.copy(
        cards = value.cards.redactElements(Card.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
