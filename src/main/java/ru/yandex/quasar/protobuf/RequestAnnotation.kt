/*
 * Holds a proto2 message with one optional nested BaseAnnotation under tag 1, and turns it into
 * bytes and back through the companion ADAPTER, which hands the nested field to
 * BaseAnnotation.ADAPTER. Tags it does not know are kept in unknownFields while decoding and
 * written again on encode. Redaction passes the nested message through BaseAnnotation's own redact
 * and drops this message's unknown bytes.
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
import kotlin.DeprecationLevel
import okio.ByteString

class RequestAnnotation(
  @field:WireField(
    tag = 1,
    adapter = "ru.yandex.quasar.protobuf.BaseAnnotation#ADAPTER",
    schemaIndex = 0
  )
  val base: BaseAnnotation? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RequestAnnotation, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError; instances come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestAnnotation) return false
    if (unknownFields != other.unknownFields) return false
    // Compares the nested messages by their own equals, so two null bases count as equal here.
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null base adds 0, so the hash then depends only on unknownFields.
      result = result * 37 + (base?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // When base is absent, the result prints as RequestAnnotation{}.
    if (base != null) result += """base=$base"""
    return result.joinToString(prefix = "RequestAnnotation{", separator = ", ", postfix = "}")
  }

  fun copy(base: BaseAnnotation? = this.base, unknownFields: ByteString = this.unknownFields):
      RequestAnnotation = RequestAnnotation(base, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RequestAnnotation> = object : ProtoAdapter<RequestAnnotation>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestAnnotation::class, 
      "type.googleapis.com/quark.core.proto.RequestAnnotation", 
      Syntax.PROTO_2, 
      null, 
      "request_annotation.proto"
    ) {
      override fun encodedSize(value: RequestAnnotation): Int {
        var size = value.unknownFields.size
        // For a null base this adds no bytes, and encode writes nothing for tag 1 either.
        size += BaseAnnotation.ADAPTER.encodedSizeWithTag(1, value.base)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RequestAnnotation) {
        BaseAnnotation.ADAPTER.encodeWithTag(writer, 1, value.base)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RequestAnnotation) {
        // Writes in the opposite order to the forward encode, because the reverse writer builds
        // the output from the end.
        writer.writeBytes(value.unknownFields)
        BaseAnnotation.ADAPTER.encodeWithTag(writer, 1, value.base)
      }

      override fun decode(reader: ProtoReader): RequestAnnotation {
        var base: BaseAnnotation? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A second tag 1 replaces the earlier base instead of merging into it.
            1 -> base = BaseAnnotation.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The token from beginMessage closes this nested read and returns the skipped unknown
        // tags.
        return RequestAnnotation(
          base = base,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      override fun redact(value: RequestAnnotation): RequestAnnotation = value.copy(
        base = value.base?.let(BaseAnnotation.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for the message class.
    private const val serialVersionUID: Long = 0L
  }
}
