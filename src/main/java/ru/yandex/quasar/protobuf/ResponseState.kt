/*
 * ResponseState is a Wire protobuf message with plain field names, holding nullable scalar fields,
 * enum fields and three repeated message lists, plus the raw bytes of unrecognised fields. The
 * companion ADAPTER does all wire work: it sizes a message, writes it either forward or back to
 * front, decodes it tag by tag, and redacts it. decode and redact both build their results through
 * the constructor, directly or through copy, so every instance's lists pass through
 * immutableCopyOf. equals, hashCode and toString each cover all twelve fields and, except
 * toString, unknownFields.
 */
package ru.yandex.quasar.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import com.yandex.quark.proto.Card
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Scalar fields use null for "absent", as proto2 allows. The repeated parameters are plain
 * constructor arguments, not properties, so the class body can wrap them before storing them.
 */
class ResponseState(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val text: String? = null,
  cards: List<Card> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 2,
  )
  val is_final: Boolean? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  val request_id: String? = null,
  suggests: List<TSuggest> = emptyList(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 5,
  )
  val is_cancelled: Boolean? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 6,
  )
  val has_voice_response: Boolean? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 7,
  )
  val dialog_id: String? = null,
  @field:WireField(
    tag = 9,
    adapter = "ru.yandex.quasar.protobuf.DialogType#ADAPTER",
    schemaIndex = 8,
  )
  val dialog_type: DialogType? = null,
  @field:WireField(
    tag = 10,
    adapter = "ru.yandex.quasar.protobuf.AliceProTrialState#ADAPTER",
    schemaIndex = 9,
  )
  val alice_pro_trial_state: AliceProTrialState? = null,
  @field:WireField(
    tag = 11,
    adapter = "ru.yandex.quasar.protobuf.AliceMode#ADAPTER",
    schemaIndex = 10,
  )
  val alice_mode: AliceMode? = null,
  request_annotations: List<RequestAnnotation> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ResponseState, Nothing>(ADAPTER, unknownFields) {
  // The REPEATED label is set only on the three list fields; the scalar annotations leave it at
  // its default.
  @field:WireField(
    tag = 2,
    adapter = "com.yandex.quark.proto.Card#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  // immutableCopyOf is given the field name along with the caller's list, and its result is what
  // the property holds.
  val cards: List<Card> = immutableCopyOf("cards", cards)

  @field:WireField(
    tag = 5,
    adapter = "ru.yandex.quasar.protobuf.TSuggest#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 4,
  )
  // Built the same way as cards, from the suggests parameter.
  val suggests: List<TSuggest> = immutableCopyOf("suggests", suggests)

  @field:WireField(
    tag = 12,
    adapter = "ru.yandex.quasar.protobuf.RequestAnnotation#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 11,
  )
  // Built the same way as cards, for tag 12.
  val request_annotations: List<RequestAnnotation> =
      immutableCopyOf("request_annotations", request_annotations)

  // Each parameter defaults to this instance's current value, so a caller changes only what it
  // names. The result goes back through the constructor, so any lists it receives are wrapped by
  // immutableCopyOf again. redact relies on this method.
  fun copy(
    text: String? = this.text,
    cards: List<Card> = this.cards,
    is_final: Boolean? = this.is_final,
    request_id: String? = this.request_id,
    suggests: List<TSuggest> = this.suggests,
    is_cancelled: Boolean? = this.is_cancelled,
    has_voice_response: Boolean? = this.has_voice_response,
    dialog_id: String? = this.dialog_id,
    dialog_type: DialogType? = this.dialog_type,
    alice_pro_trial_state: AliceProTrialState? = this.alice_pro_trial_state,
    alice_mode: AliceMode? = this.alice_mode,
    request_annotations: List<RequestAnnotation> = this.request_annotations,
    unknownFields: ByteString = this.unknownFields
  ): ResponseState = ResponseState(text, cards, is_final, request_id, suggests, is_cancelled,
      has_voice_response, dialog_id, dialog_type, alice_pro_trial_state, alice_mode,
      request_annotations, unknownFields)

  // unknownFields is compared before any declared field. Two messages with the same fields but
  // different unrecognised bytes are therefore unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResponseState) return false
    if (unknownFields != other.unknownFields) return false
    if (text != other.text) return false
    if (cards != other.cards) return false
    if (is_final != other.is_final) return false
    if (request_id != other.request_id) return false
    if (suggests != other.suggests) return false
    if (is_cancelled != other.is_cancelled) return false
    if (has_voice_response != other.has_voice_response) return false
    if (dialog_id != other.dialog_id) return false
    if (dialog_type != other.dialog_type) return false
    if (alice_pro_trial_state != other.alice_pro_trial_state) return false
    if (alice_mode != other.alice_mode) return false
    if (request_annotations != other.request_annotations) return false
    return true
  }

  // The result is cached in the hashCode property inherited from Message, with 0 meaning "not yet
  // computed". A message whose hash really comes out as 0 is recomputed on every call. Each step
  // multiplies by 37 and adds the next field's hash. A null scalar adds 0, so with only is_final
  // set, is_final's hash is added at its own step and shifted by 37 at each later step.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (text?.hashCode() ?: 0)
      result = result * 37 + cards.hashCode()
      result = result * 37 + (is_final?.hashCode() ?: 0)
      result = result * 37 + (request_id?.hashCode() ?: 0)
      result = result * 37 + suggests.hashCode()
      result = result * 37 + (is_cancelled?.hashCode() ?: 0)
      result = result * 37 + (has_voice_response?.hashCode() ?: 0)
      result = result * 37 + (dialog_id?.hashCode() ?: 0)
      result = result * 37 + (dialog_type?.hashCode() ?: 0)
      result = result * 37 + (alice_pro_trial_state?.hashCode() ?: 0)
      result = result * 37 + (alice_mode?.hashCode() ?: 0)
      result = result * 37 + request_annotations.hashCode()
      hashCode = result
    }
    return result
  }

  // Null scalars and empty lists are left out, and strings pass through sanitize. A message with
  // only is_final = true prints as ResponseState{is_final=true}, and an empty message prints as
  // ResponseState{}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (text != null) result += """text=${sanitize(text)}"""
    if (cards.isNotEmpty()) result += """cards=$cards"""
    if (is_final != null) result += """is_final=$is_final"""
    if (request_id != null) result += """request_id=${sanitize(request_id)}"""
    if (suggests.isNotEmpty()) result += """suggests=$suggests"""
    if (is_cancelled != null) result += """is_cancelled=$is_cancelled"""
    if (has_voice_response != null) result += """has_voice_response=$has_voice_response"""
    if (dialog_id != null) result += """dialog_id=${sanitize(dialog_id)}"""
    if (dialog_type != null) result += """dialog_type=$dialog_type"""
    if (alice_pro_trial_state != null) result += """alice_pro_trial_state=$alice_pro_trial_state"""
    if (alice_mode != null) result += """alice_mode=$alice_mode"""
    if (request_annotations.isNotEmpty()) result += """request_annotations=$request_annotations"""
    return result.joinToString(prefix = "ResponseState{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // This is hidden from Kotlin callers, and any call throws AssertionError; copy is the way to
  // derive a changed instance.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    // A length-delimited proto2 adapter whose declared source file is response_state.proto. The
    // message and copy build their instances through its methods.
    @JvmField
    val ADAPTER: ProtoAdapter<ResponseState> = object : ProtoAdapter<ResponseState>(
      FieldEncoding.LENGTH_DELIMITED, 
      ResponseState::class, 
      "type.googleapis.com/quark.core.proto.ResponseState", 
      PROTO_2, 
      null, 
      "response_state.proto"
    ) {
      // This must match what encode writes byte for byte, because callers use it for length
      // prefixes. A null scalar or empty list adds nothing, so an empty message's size is just
      // unknownFields.size.
      override fun encodedSize(value: ResponseState): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
        size += Card.ADAPTER.asRepeated().encodedSizeWithTag(2, value.cards)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_final)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.request_id)
        size += TSuggest.ADAPTER.asRepeated().encodedSizeWithTag(5, value.suggests)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_cancelled)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.has_voice_response)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.dialog_id)
        size += DialogType.ADAPTER.encodedSizeWithTag(9, value.dialog_type)
        size += AliceProTrialState.ADAPTER.encodedSizeWithTag(10, value.alice_pro_trial_state)
        size += AliceMode.ADAPTER.encodedSizeWithTag(11, value.alice_mode)
        size += RequestAnnotation.ADAPTER.asRepeated().encodedSizeWithTag(12, value.request_annotations)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // last.
      override fun encode(writer: ProtoWriter, value: ResponseState) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
        Card.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cards)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_final)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.request_id)
        TSuggest.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.suggests)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_cancelled)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.has_voice_response)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.dialog_id)
        DialogType.ADAPTER.encodeWithTag(writer, 9, value.dialog_type)
        AliceProTrialState.ADAPTER.encodeWithTag(writer, 10, value.alice_pro_trial_state)
        AliceMode.ADAPTER.encodeWithTag(writer, 11, value.alice_mode)
        RequestAnnotation.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.request_annotations)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in the reverse order of
      // the forward encode: unknownFields first, then tags 12 down to 1. The finished bytes have
      // the same layout as the forward writer's output.
      override fun encode(writer: ReverseProtoWriter, value: ResponseState) {
        writer.writeBytes(value.unknownFields)
        RequestAnnotation.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.request_annotations)
        AliceMode.ADAPTER.encodeWithTag(writer, 11, value.alice_mode)
        AliceProTrialState.ADAPTER.encodeWithTag(writer, 10, value.alice_pro_trial_state)
        DialogType.ADAPTER.encodeWithTag(writer, 9, value.dialog_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.dialog_id)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.has_voice_response)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_cancelled)
        TSuggest.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.suggests)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.request_id)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_final)
        Card.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cards)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
      }

      // Scalars start as null and lists start empty, so tags missing from the input leave those
      // defaults in the result.
      override fun decode(reader: ProtoReader): ResponseState {
        var text: String? = null
        val cards = mutableListOf<Card>()
        var is_final: Boolean? = null
        var request_id: String? = null
        val suggests = mutableListOf<TSuggest>()
        var is_cancelled: Boolean? = null
        var has_voice_response: Boolean? = null
        var dialog_id: String? = null
        var dialog_type: DialogType? = null
        var alice_pro_trial_state: AliceProTrialState? = null
        var alice_mode: AliceMode? = null
        val request_annotations = mutableListOf<RequestAnnotation>()
        // forEachTag drives the loop over the input and returns whatever was gathered as unknown
        // fields. The else branch keeps tags outside 1 to 12 there, so they survive a decode and
        // re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, the last value read replaces the earlier
            // ones.
            1 -> text = ProtoAdapter.STRING.decode(reader)
            // Each occurrence of a repeated tag appends one element, so the input order of the
            // elements is kept.
            2 -> cards.add(Card.ADAPTER.decode(reader))
            3 -> is_final = ProtoAdapter.BOOL.decode(reader)
            4 -> request_id = ProtoAdapter.STRING.decode(reader)
            5 -> suggests.add(TSuggest.ADAPTER.decode(reader))
            6 -> is_cancelled = ProtoAdapter.BOOL.decode(reader)
            7 -> has_voice_response = ProtoAdapter.BOOL.decode(reader)
            8 -> dialog_id = ProtoAdapter.STRING.decode(reader)
            // If the number is not a known DialogType constant, dialog_type stays null. The raw
            // number is stored as a VARINT unknown field under tag 9, so encode writes it back
            // out.
            9 -> try {
              dialog_type = DialogType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognized enum values are kept as unknown fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Unlike tags 9 and 11, no EnumConstantNotFoundException is caught here. Any exception
            // from this adapter ends decode.
            10 -> alice_pro_trial_state = AliceProTrialState.ADAPTER.decode(reader)
            // Tag 11 gets the same fallback as tag 9: an unknown AliceMode number leaves
            // alice_mode null.
            11 -> try {
              alice_mode = AliceMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The value is kept under tag 11 as a VARINT, the same encoding used for the tag 9
              // fallback.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Tag 12 appends elements in the same way as tags 2 and 5.
            12 -> request_annotations.add(RequestAnnotation.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable local lists are handed to the constructor, which stores them only after
        // passing them through immutableCopyOf.
        return ResponseState(
          text = text,
          cards = cards,
          is_final = is_final,
          request_id = request_id,
          suggests = suggests,
          is_cancelled = is_cancelled,
          has_voice_response = has_voice_response,
          dialog_id = dialog_id,
          dialog_type = dialog_type,
          alice_pro_trial_state = alice_pro_trial_state,
          alice_mode = alice_mode,
          request_annotations = request_annotations,
          unknownFields = unknownFields
        )
      }

      // Each element of the three lists, and alice_pro_trial_state, goes through its own adapter's
      // redact. All unrecognised bytes are dropped, and the remaining scalar and enum fields are
      // carried over as they are through copy's defaults.
      override fun redact(value: ResponseState): ResponseState = value.copy(
        cards = value.cards.redactElements(Card.ADAPTER),
        suggests = value.suggests.redactElements(TSuggest.ADAPTER),
        alice_pro_trial_state = value.alice_pro_trial_state?.let(AliceProTrialState.ADAPTER::redact),
        request_annotations = value.request_annotations.redactElements(RequestAnnotation.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // The value is fixed at 0L; it is private to the companion object and nothing else here reads
    // it.
    private const val serialVersionUID: Long = 0L
  }
}
