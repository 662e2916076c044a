/*
 * Defines an immutable protobuf message that holds a repeated list of Card entries under field tag
 * 1, plus a companion ProtoAdapter that sizes, writes, reads and redacts it. When decoding, each
 * tag-1 record is added to the list and any other tag is kept as raw unknown-field bytes, so
 * encoding the message again writes them back. equals and hashCode cover both the list and those
 * unknown bytes.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

public class Cards(
  quark_core_proto_Cards: List<Card> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Cards, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.Card#ADAPTER",
    declaredName = "Cards",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  public val quark_core_proto_Cards: List<Card> = immutableCopyOf("quark_core_proto_Cards", quark_core_proto_Cards)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Cards) return false
    if (unknownFields != other.unknownFields) return false
    if (quark_core_proto_Cards != other.quark_core_proto_Cards) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class's hashCode slot, where 0 means "not computed yet", so a
    // message whose real hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Folds the list's hash into the unknown-field hash with multiplier 37, matching the fields
      // that equals compares.
      result = result * 37 + quark_core_proto_Cards.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no cards prints as Cards{}.
    if (quark_core_proto_Cards.isNotEmpty()) result += """quark_core_proto_Cards=$quark_core_proto_Cards"""
    return result.joinToString(prefix = "Cards{", separator = ", ", postfix = "}")
  }

  public fun copy(quark_core_proto_Cards: List<Card> = this.quark_core_proto_Cards, unknownFields: ByteString = this.unknownFields): Cards = Cards(quark_core_proto_Cards, unknownFields)

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Cards> = object : ProtoAdapter<Cards>(
      FieldEncoding.LENGTH_DELIMITED, 
      Cards::class, 
      "type.googleapis.com/quark.core.proto.Cards", 
      Syntax.PROTO_3, 
      null, 
      "cards.proto"
    ) {
      override fun encodedSize(value: Cards): Int {
        var size = value.unknownFields.size
        // Each Card is written as its own tagged, length-delimited record, so the size counts one
        // tag-and-length header per element; an empty list adds 0.
        size += Card.ADAPTER.asRepeated().encodedSizeWithTag(1, value.quark_core_proto_Cards)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Cards) {
        Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.quark_core_proto_Cards)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Cards) {
        // ReverseProtoWriter fills its buffer from the end, so fields are written in the reverse
        // of the forward encode order to give the same bytes.
        writer.writeBytes(value.unknownFields)
        Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.quark_core_proto_Cards)
      }

      override fun decode(reader: ProtoReader): Cards {
        val quark_core_proto_Cards = mutableListOf<Card>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one Card, so the list keeps the order the records had
            // on the wire.
            1 -> quark_core_proto_Cards.add(Card.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return Cards(
          quark_core_proto_Cards = quark_core_proto_Cards,
          unknownFields = unknownFields
        )
      }

      // Every Card is redacted through its own adapter, and the unknown bytes are dropped because
      // the rules for what they hold are not known here.
      override fun redact(value: Cards): Cards = value.copy(
        quark_core_proto_Cards = value.quark_core_proto_Cards.redactElements(Card.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
