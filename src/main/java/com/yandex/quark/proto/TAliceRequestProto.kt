/*
 * Defines a proto3 message with an optional header, request, event source and topic, and two
 * nested messages for the header and the request. Each message has a Wire ProtoAdapter in its
 * companion object. Decoding goes through ADAPTER.decode, which reads tags in a loop, fills local
 * variables and builds an immutable instance. Encoding goes the other way: encodedSize gives the
 * byte count and encode writes the fields. The outer adapter hands fields 1 and 3 to the nested
 * adapters and field 11 to TEventSource.ADAPTER, and tags the code does not model are carried
 * through in unknownFields.
 */
package com.yandex.quark.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import ru.yandex.quark.protos.data.eventsource.TEventSource
import ru.yandex.quasar.protobuf.DialogType

/**
 * The outer message. The three message-typed fields use OMIT_IDENTITY, so null is the proto3 "not
 * set" state and nothing is written for it. Topic is a plain nullable string and is also skipped
 * when null. unknownFields holds the raw bytes of unmodelled fields and takes part in equals,
 * hashCode and encoding.
 */
class TAliceRequestProto(
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.TAliceRequestProto${'$'}THeader#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "header",
    schemaIndex = 0
  )
  val Header: THeader? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.yandex.quark.proto.TAliceRequestProto${'$'}TRequest#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "request",
    schemaIndex = 1
  )
  val Request: TRequest? = null,
  @field:WireField(
    tag = 11,
    adapter = "ru.yandex.quark.protos.data.eventsource.TEventSource#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "event_source",
    schemaIndex = 2
  )
  val EventSource: TEventSource? = null,
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "topic",
    schemaIndex = 3
  )
  val Topic: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TAliceRequestProto, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders are hidden from Kotlin callers, and calling this from Java throws AssertionError, so
   * build values with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two messages are equal only when their unknown bytes and all four fields match. A field set on
   * one side and null on the other makes them unequal, and nested messages compare with their own
   * equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAliceRequestProto) return false
    if (unknownFields != other.unknownFields) return false
    if (Header != other.Header) return false
    if (Request != other.Request) return false
    if (EventSource != other.EventSource) return false
    if (Topic != other.Topic) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where 0 means "not yet computed". Each field folds
   * in as result * 37 plus its hash, or 0 for null. For example, with all four fields null the
   * result is unknownFields.hashCode() multiplied by 37 four times. A computed value of 0 is
   * recomputed on each call, and it gives the same answer because the message is immutable.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (Header?.hashCode() ?: 0)
      result = result * 37 + (Request?.hashCode() ?: 0)
      result = result * 37 + (EventSource?.hashCode() ?: 0)
      result = result * 37 + (Topic?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so an instance with every field null prints as
   * "TAliceRequestProto{}". Topic passes through sanitize, nested messages use their own toString,
   * and unknownFields is never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (Header != null) result += """Header=$Header"""
    if (Request != null) result += """Request=$Request"""
    if (EventSource != null) result += """EventSource=$EventSource"""
    if (Topic != null) result += """Topic=${sanitize(Topic)}"""
    return result.joinToString(prefix = "TAliceRequestProto{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(Topic = null) keeps the header, request,
   * event source and unknown bytes and clears only the topic.
   */
  fun copy(
    Header: THeader? = this.Header,
    Request: TRequest? = this.Request,
    EventSource: TEventSource? = this.EventSource,
    Topic: String? = this.Topic,
    unknownFields: ByteString = this.unknownFields
  ): TAliceRequestProto = TAliceRequestProto(Header, Request, EventSource, Topic, unknownFields)

  /**
   * A nested message with one nullable boolean at tag 6. Null means the field is absent, and a
   * non-null false or true is written.
   */
  class TRequest(
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      jsonName = "voice_session",
      schemaIndex = 0
    )
    val VoiceSession: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TRequest) return false
      if (unknownFields != other.unknownFields) return false
      if (VoiceSession != other.VoiceSession) return false
      return true
    }

    // Uses the same caching as the outer message. With VoiceSession null, the result is
    // unknownFields.hashCode() * 37.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (VoiceSession?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    // Prints "TRequest{}" when VoiceSession is null and "TRequest{VoiceSession=true}" when it is
    // true.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (VoiceSession != null) result += """VoiceSession=$VoiceSession"""
      return result.joinToString(prefix = "TRequest{", separator = ", ", postfix = "}")
    }

    fun copy(VoiceSession: Boolean? = this.VoiceSession, unknownFields: ByteString =
        this.unknownFields): TRequest = TRequest(VoiceSession, unknownFields)

    // The codec for TRequest, used by the base Message constructor and by the outer adapter for
    // tag 3. The type URL names the message when it is packed into Any.
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<TRequest> = object : ProtoAdapter<TRequest>(
        FieldEncoding.LENGTH_DELIMITED, 
        TRequest::class, 
        "type.googleapis.com/quark.core.proto.TAliceRequestProto.TRequest", 
        PROTO_3, 
        null, 
        "alice_request.proto"
      ) {
        // The size is the unknown bytes plus the tagged boolean. For VoiceSession = true that adds
        // 2 bytes (one key byte for tag 6 and one value byte), and null adds 0.
        override fun encodedSize(value: TRequest): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.VoiceSession)
          return size
        }

        // The known field is written first and the preserved unknown bytes after it, so unknown
        // fields always come at the end of the output.
        override fun encode(writer: ProtoWriter, value: TRequest) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.VoiceSession)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
        // to the forward encode and produce the same byte layout. Keep the two methods mirrored
        // when fields are added.
        override fun encode(writer: ReverseProtoWriter, value: TRequest) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.VoiceSession)
        }

        // forEachTag visits each tag and returns the bytes of every field sent to
        // readUnknownField. A repeated tag 6 overwrites the earlier value, so the last one wins,
        // and an empty input gives VoiceSession = null.
        override fun decode(reader: ProtoReader): TRequest {
          var voiceSession: Boolean? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              6 -> voiceSession = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TRequest(
            VoiceSession = voiceSession,
            unknownFields = unknownFields
          )
        }

        // Redaction drops only the unknown bytes, and VoiceSession is kept.
        override fun redact(value: TRequest): TRequest = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * A header message with three strings and an enum. The Kotlin property is
   * quark_core_proto_DialogType, while declaredName keeps the schema name DialogType and JSON uses
   * dialog_type. An enum number that DialogType does not know is kept in unknownFields rather than
   * failing decode.
   */
  class THeader(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "request_id",
      schemaIndex = 0
    )
    val RequestId: String? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "dialog_id",
      schemaIndex = 1
    )
    val DialogId: String? = null,
    @field:WireField(
      tag = 8,
      adapter = "ru.yandex.quasar.protobuf.DialogType#ADAPTER",
      declaredName = "DialogType",
      jsonName = "dialog_type",
      schemaIndex = 2
    )
    val quark_core_proto_DialogType: DialogType? = null,
    @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "folder_id",
      schemaIndex = 3
    )
    val FolderId: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<THeader, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Checks each field in turn, as the outer message does. A dialog type number with no constant
     * appears only in the unknown bytes, so it still counts toward equality through them.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is THeader) return false
      if (unknownFields != other.unknownFields) return false
      if (RequestId != other.RequestId) return false
      if (DialogId != other.DialogId) return false
      if (quark_core_proto_DialogType != other.quark_core_proto_DialogType) return false
      if (FolderId != other.FolderId) return false
      return true
    }

    /**
     * Uses the same caching scheme as the outer message and folds the four fields in declaration
     * order. Reordering these lines changes every hash value.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (RequestId?.hashCode() ?: 0)
        result = result * 37 + (DialogId?.hashCode() ?: 0)
        result = result * 37 + (quark_core_proto_DialogType?.hashCode() ?: 0)
        result = result * 37 + (FolderId?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * The three strings pass through sanitize, and the enum prints through its own toString.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (RequestId != null) result += """RequestId=${sanitize(RequestId)}"""
      if (DialogId != null) result += """DialogId=${sanitize(DialogId)}"""
      if (quark_core_proto_DialogType != null) result += """quark_core_proto_DialogType=$quark_core_proto_DialogType"""
      if (FolderId != null) result += """FolderId=${sanitize(FolderId)}"""
      return result.joinToString(prefix = "THeader{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, including the unknown bytes that hold an
     * unrecognised dialog type.
     */
    fun copy(
      RequestId: String? = this.RequestId,
      DialogId: String? = this.DialogId,
      quark_core_proto_DialogType: DialogType? = this.quark_core_proto_DialogType,
      FolderId: String? = this.FolderId,
      unknownFields: ByteString = this.unknownFields
    ): THeader = THeader(RequestId, DialogId, quark_core_proto_DialogType, FolderId, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<THeader> = object : ProtoAdapter<THeader>(
        FieldEncoding.LENGTH_DELIMITED, 
        THeader::class, 
        "type.googleapis.com/quark.core.proto.TAliceRequestProto.THeader", 
        PROTO_3, 
        null, 
        "alice_request.proto"
      ) {
        // Sizes are summed in tag order, and each null field adds 0. DialogType is sized by its
        // enum adapter.
        override fun encodedSize(value: THeader): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.RequestId)
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.DialogId)
          size += DialogType.ADAPTER.encodedSizeWithTag(8, value.quark_core_proto_DialogType)
          size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.FolderId)
          return size
        }

        // Fields go out in ascending tag order and the unknown bytes go last. An unrecognised
        // dialog type kept in unknownFields therefore lands after FolderId on re-encode.
        override fun encode(writer: ProtoWriter, value: THeader) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.RequestId)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.DialogId)
          DialogType.ADAPTER.encodeWithTag(writer, 8, value.quark_core_proto_DialogType)
          ProtoAdapter.STRING.encodeWithTag(writer, 10, value.FolderId)
          writer.writeBytes(value.unknownFields)
        }

        // This mirrors the forward encode in reverse order for the back-to-front writer. Both
        // methods must list the same tags.
        override fun encode(writer: ReverseProtoWriter, value: THeader) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING.encodeWithTag(writer, 10, value.FolderId)
          DialogType.ADAPTER.encodeWithTag(writer, 8, value.quark_core_proto_DialogType)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.DialogId)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.RequestId)
        }

        // Each local stays null unless its tag appears. A repeated tag keeps the last value.
        override fun decode(reader: ProtoReader): THeader {
          var requestId: String? = null
          var dialogId: String? = null
          var dialogType: DialogType? = null
          var folderId: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> requestId = ProtoAdapter.STRING.decode(reader)
              4 -> dialogId = ProtoAdapter.STRING.decode(reader)
              // DialogType.ADAPTER throws EnumConstantNotFoundException when the number has no
              // constant. Catching it lets decoding continue with the remaining tags.
              8 -> try {
                dialogType = DialogType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                // The raw number is stored again as a varint unknown field under tag 8. dialogType
                // keeps its prior value (null if no earlier tag 8 was decoded), and re-encoding
                // writes the same number back.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              10 -> folderId = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return THeader(
            RequestId = requestId,
            DialogId = dialogId,
            quark_core_proto_DialogType = dialogType,
            FolderId = folderId,
            unknownFields = unknownFields
          )
        }

        // Only the unknown bytes are dropped. The strings and the enum are kept unchanged.
        override fun redact(value: THeader): THeader = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * The outer codec, which builds on the nested adapters. Each nested message is written as a
   * length-delimited field inside this one.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TAliceRequestProto> = object : ProtoAdapter<TAliceRequestProto>(
      FieldEncoding.LENGTH_DELIMITED, 
      TAliceRequestProto::class, 
      "type.googleapis.com/quark.core.proto.TAliceRequestProto", 
      PROTO_3, 
      null, 
      "alice_request.proto"
    ) {
      // For a message field, encodedSizeWithTag covers the key, the length prefix and the nested
      // message's own encodedSize. Sizes are therefore computed recursively down through the
      // header and request.
      override fun encodedSize(value: TAliceRequestProto): Int {
        var size = value.unknownFields.size
        size += THeader.ADAPTER.encodedSizeWithTag(1, value.Header)
        size += TRequest.ADAPTER.encodedSizeWithTag(3, value.Request)
        size += TEventSource.ADAPTER.encodedSizeWithTag(11, value.EventSource)
        size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.Topic)
        return size
      }

      // Fields are written in ascending tag order 1, 3, 11, 19, then the unknown bytes.
      override fun encode(writer: ProtoWriter, value: TAliceRequestProto) {
        THeader.ADAPTER.encodeWithTag(writer, 1, value.Header)
        TRequest.ADAPTER.encodeWithTag(writer, 3, value.Request)
        TEventSource.ADAPTER.encodeWithTag(writer, 11, value.EventSource)
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.Topic)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse mirror of the forward encode, starting with the unknown bytes and ending with
      // tag 1.
      override fun encode(writer: ReverseProtoWriter, value: TAliceRequestProto) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.Topic)
        TEventSource.ADAPTER.encodeWithTag(writer, 11, value.EventSource)
        TRequest.ADAPTER.encodeWithTag(writer, 3, value.Request)
        THeader.ADAPTER.encodeWithTag(writer, 1, value.Header)
      }

      // A nested message under tag 1, 3 or 11 is decoded by its own adapter from its
      // length-delimited bytes. A second occurrence of the same tag replaces the first value and
      // does not merge with it.
      override fun decode(reader: ProtoReader): TAliceRequestProto {
        var header: THeader? = null
        var request: TRequest? = null
        var eventSource: TEventSource? = null
        var topic: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> header = THeader.ADAPTER.decode(reader)
            3 -> request = TRequest.ADAPTER.decode(reader)
            11 -> eventSource = TEventSource.ADAPTER.decode(reader)
            19 -> topic = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TAliceRequestProto(
          Header = header,
          Request = request,
          EventSource = eventSource,
          Topic = topic,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses: each non-null nested message goes through its adapter's redact, and a
      // null field stays null through ?.let. Topic is kept unchanged, and unknown bytes are
      // dropped here as well as in the header and request.
      override fun redact(value: TAliceRequestProto): TAliceRequestProto = value.copy(
        Header = value.Header?.let(THeader.ADAPTER::redact),
        Request = value.Request?.let(TRequest.ADAPTER::redact),
        EventSource = value.EventSource?.let(TEventSource.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The Java serialization version for this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
