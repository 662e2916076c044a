/*
 * Defines an immutable protobuf card holding a list of source strings under tag 1 and an optional
 * identifier string under tag 2, with its Wire adapter in the companion. The constructor takes the
 * list as a plain parameter, and the body stores an unmodifiable copy as the Sources property,
 * which equality, hashing, copy and the adapter all read. Decoding gathers tag-1 strings in
 * arrival order into a mutable list that the constructor then copies. Unrecognized tags are kept
 * as unknown bytes, which encoding writes back after the known fields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class TSourcesCard(
  Sources: List<String> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  public val Identifier: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TSourcesCard, Nothing>(ADAPTER, unknownFields) {
  /**
   * The annotation sits on this body property because the constructor parameter of the same name
   * is not itself a property.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Copied through Wire's immutableCopyOf, so later changes to the caller's list do not show
   * through this message.
   */
  public val Sources: List<String> = immutableCopyOf("Sources", Sources)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TSourcesCard) return false
    if (unknownFields != other.unknownFields) return false
    if (Sources != other.Sources) return false
    if (Identifier != other.Identifier) return false
    return true
  }

  /**
   * Uses the same cache rule as other messages, where 0 means unset. The list hash depends on its
   * elements and their order.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + Sources.hashCode()
      result = result * 37 + (Identifier?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list and a null identifier are left out of the string rather than shown as empty.
    if (Sources.isNotEmpty()) result += """Sources=${sanitize(Sources)}"""
    if (Identifier != null) result += """Identifier=${sanitize(Identifier)}"""
    return result.joinToString(prefix = "TSourcesCard{", separator = ", ", postfix = "}")
  }

  public fun copy(
    Sources: List<String> = this.Sources,
    Identifier: String? = this.Identifier,
    unknownFields: ByteString = this.unknownFields,
  ): TSourcesCard = TSourcesCard(Sources, Identifier, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TSourcesCard> = object : ProtoAdapter<TSourcesCard>(
      FieldEncoding.LENGTH_DELIMITED, 
      TSourcesCard::class, 
      "type.googleapis.com/quark.core.proto.TSourcesCard", 
      Syntax.PROTO_3, 
      null, 
      "cards.proto"
    ) {
      public override fun encodedSize(`value`: TSourcesCard): Int {
        var size = value.unknownFields.size
        // Strings are not packed, so each element is its own tag-1 record; for example, [a, bc]
        // costs (1+1+1)+(1+1+2) = 7 bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.Sources)
        // A null Identifier adds 0, while abc adds a key byte, a length byte and 3 bytes, for 5.
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Identifier)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TSourcesCard) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.Sources)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Identifier)
        writer.writeBytes(value.unknownFields)
      }

      // The calls run in reverse field order so that the back-to-front writer produces the same
      // bytes as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: TSourcesCard) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Identifier)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.Sources)
      }

      public override fun decode(reader: ProtoReader): TSourcesCard {
        val Sources = mutableListOf<String>()
        var Identifier: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record appends, so the list follows wire order, whereas a repeated tag 2
            // keeps only the last string.
            1 -> Sources.add(ProtoAdapter.STRING.decode(reader))
            2 -> Identifier = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TSourcesCard(
          Sources = Sources,
          Identifier = Identifier,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so Sources and Identifier are both kept and only the unknown
      // bytes are dropped.
      public override fun redact(`value`: TSourcesCard): TSourcesCard = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
