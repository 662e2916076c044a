/*
 * Holds a proto3 message with a string dialog_id under tag 1 and a list of byte blobs under tag 2,
 * and turns it into bytes and back through the ADAPTER in its companion. Decoding reads tags in a
 * loop, and any tag it does not know is kept in unknownFields, which encoding writes back after
 * the known fields. Equality, hashing and copy all include unknownFields. The hash is stored after
 * it is first computed.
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
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class OpenDialogAction(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "dialogId",
    schemaIndex = 0
  )
  val dialog_id: String = "",
  directive_blobs: List<ByteString> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<OpenDialogAction, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.REPEATED,
    jsonName = "directiveBlobs",
    schemaIndex = 1
  )
  /**
   * Stored through immutableCopyOf rather than the raw argument. Blobs keep the order in which
   * they were passed in or decoded.
   */
  val directive_blobs: List<ByteString> = immutableCopyOf("directive_blobs", directive_blobs)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin source; Kotlin callers create instances
   * through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OpenDialogAction) return false
    // Two messages with equal fields but different retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (dialog_id != other.dialog_id) return false
    if (directive_blobs != other.directive_blobs) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored value of zero means not computed yet, so a message whose real hash is 0 is
    // recomputed on each call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, so the order matters: result =
      // (unknown*37 + dialog)*37 + blobs.
      result = result * 37 + dialog_id.hashCode()
      result = result * 37 + directive_blobs.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // dialog_id is always printed, through sanitize, even when it is empty; the blob list is
    // printed only when it has entries.
    result += """dialog_id=${sanitize(dialog_id)}"""
    if (directive_blobs.isNotEmpty()) result += """directive_blobs=$directive_blobs"""
    return result.joinToString(prefix = "OpenDialogAction{", separator = ", ", postfix = "}")
  }

  fun copy(
    dialog_id: String = this.dialog_id,
    directive_blobs: List<ByteString> = this.directive_blobs,
    unknownFields: ByteString = this.unknownFields
  ): OpenDialogAction = OpenDialogAction(dialog_id, directive_blobs, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OpenDialogAction> = object : ProtoAdapter<OpenDialogAction>(
      FieldEncoding.LENGTH_DELIMITED, 
      OpenDialogAction::class, 
      "type.googleapis.com/quark.core.proto.OpenDialogAction", 
      Syntax.PROTO_3, 
      null, 
      "actions.proto"
    ) {
      override fun encodedSize(value: OpenDialogAction): Int {
        var size = value.unknownFields.size
        // An empty dialog_id is the proto3 default, so it adds no bytes and encode skips it;
        // decoding such bytes gives "" again. This condition must match the one in both encode
        // methods.
        if (value.dialog_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.dialog_id)
        // Each blob becomes its own tag-2 entry, so an empty list adds nothing.
        size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(2, value.directive_blobs)
        return size
      }

      override fun encode(writer: ProtoWriter, value: OpenDialogAction) {
        if (value.dialog_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dialog_id)
        ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.directive_blobs)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: OpenDialogAction) {
        // The reverse writer fills its buffer from the end, so the steps run in the opposite order
        // to the forward encode to give the same layout: tag 1, then tag 2, then unknown bytes.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.directive_blobs)
        if (value.dialog_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dialog_id)
      }

      override fun decode(reader: ProtoReader): OpenDialogAction {
        var dialog_id: String = ""
        val directive_blobs = mutableListOf<ByteString>()
        val token = reader.beginMessage()
        // Loops until nextTag returns -1 at the end of this message. A repeated tag 1 overwrites
        // the earlier value, and each tag 2 adds one blob.
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> dialog_id = ProtoAdapter.STRING.decode(reader)
            2 -> directive_blobs.add(ProtoAdapter.BYTES.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields must receive the token from beginMessage. It returns the
        // bytes of the tags that went to readUnknownField.
        return OpenDialogAction(
          dialog_id = dialog_id,
          directive_blobs = directive_blobs,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Neither field is marked as redacted, so redaction only drops the unknown bytes.
      override fun redact(value: OpenDialogAction): OpenDialogAction = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for the message class.
    private const val serialVersionUID: Long = 0L
  }
}
