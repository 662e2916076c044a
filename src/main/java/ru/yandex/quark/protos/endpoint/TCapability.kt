/*
 * Defines a proto3 message, TCapability, that declares no fields of its own and only holds the raw
 * bytes of fields it does not recognise. It also nests three enums and a TMeta message. Each type
 * exposes an ADAPTER in its companion, and that adapter is what sizes, encodes, decodes and
 * redacts values of the type. TMeta keeps two repeated enum lists and two flags. Its adapter
 * writes a flag only when it is true, and it keeps enum numbers it cannot map as unknown fields,
 * so those numbers survive a decode and re-encode round trip.
 */
package ru.yandex.quark.protos.endpoint

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

/**
 * Equality, hashing and encoding all depend only on unknownFields, because the message has no
 * declared fields.
 */
class TCapability(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TCapability, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each constant's value is its wire number. The EnumAdapter is given UnknownCapabilityType, the
   * constant for 0, as its identity value.
   */
  enum class ECapabilityType(
    override val value: Int
  ) : WireEnum {
    UnknownCapabilityType(0),

    DeeplinkCapabilityType(69),

    YaBooksCapabilityType(70);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ECapabilityType> = object : EnumAdapter<ECapabilityType>(
        ECapabilityType::class,
        Syntax.PROTO_3,
        UnknownCapabilityType
      ) {
        // The adapter decodes through this lookup. When the lookup returns null, decoding raises
        // ProtoAdapter.EnumConstantNotFoundException instead of returning a constant.
        override fun fromValue(value: Int): ECapabilityType? = ECapabilityType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): ECapabilityType? = when (value) {
        0 -> UnknownCapabilityType
        69 -> DeeplinkCapabilityType
        70 -> YaBooksCapabilityType
        else -> null
      }
    }
  }

  /**
   * The only known number is 0. Any other number read into TMeta.SupportedDirectives is therefore
   * kept as an unknown field rather than added to the list.
   */
  enum class EDirectiveType(
    override val value: Int
  ) : WireEnum {
    UnknownDirectiveType(0);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<EDirectiveType> = object : EnumAdapter<EDirectiveType>(
        EDirectiveType::class,
        Syntax.PROTO_3,
        UnknownDirectiveType
      ) {
        override fun fromValue(value: Int): EDirectiveType? = EDirectiveType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): EDirectiveType? = when (value) {
        0 -> UnknownDirectiveType
        else -> null
      }
    }
  }

  /**
   * Like EDirectiveType, this enum knows only 0, so every nonzero event number decoded into TMeta
   * ends up among the unknown fields.
   */
  enum class EEventType(
    override val value: Int
  ) : WireEnum {
    UnknownEventType(0);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<EEventType> = object : EnumAdapter<EEventType>(
        EEventType::class,
        Syntax.PROTO_3,
        UnknownEventType
      ) {
        override fun fromValue(value: Int): EEventType? = EEventType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): EEventType? = when (value) {
        0 -> UnknownEventType
        else -> null
      }
    }
  }

  /**
   * The constructor parameters are in declaration order, but the tags are 1, 4, 2, 3. The two
   * flags use OMIT_IDENTITY, so a false value is never written to the wire.
   */
  class TMeta(
    SupportedDirectives: List<EDirectiveType> = emptyList(),
    SupportedEvents: List<EEventType> = emptyList(),
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "retrievable",
      schemaIndex = 2
    )
    val Retrievable: Boolean = false,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reportable",
      schemaIndex = 3
    )
    val Reportable: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TMeta, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "ru.yandex.quark.protos.endpoint.TCapability${'$'}EDirectiveType#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "supported_directives",
      schemaIndex = 0
    )
    /**
     * schemaIndex follows declaration order, not tag order. This list is index 0 while
     * SupportedEvents, which uses tag 4, is index 1.
     */
    val SupportedDirectives: List<EDirectiveType> = immutableCopyOf("SupportedDirectives", SupportedDirectives)

    @field:WireField(
      tag = 4,
      adapter = "ru.yandex.quark.protos.endpoint.TCapability${'$'}EEventType#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "supported_events",
      schemaIndex = 1
    )
    val SupportedEvents: List<EEventType> = immutableCopyOf("SupportedEvents", SupportedEvents)

    /**
     * unknownFields take part in the comparison, so two values with the same declared fields but
     * different unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TMeta) return false
      if (unknownFields != other.unknownFields) return false
      if (SupportedDirectives != other.SupportedDirectives) return false
      if (SupportedEvents != other.SupportedEvents) return false
      if (Retrievable != other.Retrievable) return false
      if (Reportable != other.Reportable) return false
      return true
    }

    /**
     * The result is cached in the inherited hashCode slot, where 0 means not yet computed. A hash
     * that happens to be 0 is therefore recomputed on every call.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + SupportedDirectives.hashCode()
        result = result * 37 + SupportedEvents.hashCode()
        result = result * 37 + Retrievable.hashCode()
        result = result * 37 + Reportable.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Empty lists are left out but both flags always appear. For example, TMeta(Retrievable =
     * true) prints TMeta{Retrievable=true, Reportable=false}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (SupportedDirectives.isNotEmpty()) result += """SupportedDirectives=$SupportedDirectives"""
      if (SupportedEvents.isNotEmpty()) result += """SupportedEvents=$SupportedEvents"""
      result += """Retrievable=$Retrievable"""
      result += """Reportable=$Reportable"""
      return result.joinToString(prefix = "TMeta{", separator = ", ", postfix = "}")
    }

    /**
     * The new instance is built through the primary constructor, so its lists pass through
     * immutableCopyOf again.
     */
    fun copy(
      SupportedDirectives: List<EDirectiveType> = this.SupportedDirectives,
      SupportedEvents: List<EEventType> = this.SupportedEvents,
      Retrievable: Boolean = this.Retrievable,
      Reportable: Boolean = this.Reportable,
      unknownFields: ByteString = this.unknownFields
    ): TMeta = TMeta(SupportedDirectives, SupportedEvents, Retrievable, Reportable, unknownFields)

    /**
     * @suppress
     * Shouldn't be used in Kotlin
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<TMeta> = object : ProtoAdapter<TMeta>(
        FieldEncoding.LENGTH_DELIMITED, 
        TMeta::class, 
        "type.googleapis.com/QuarkProtos.TCapability.TMeta", 
        Syntax.PROTO_3, 
        null, 
        "capabilities/capability.proto"
      ) {
        // This must count exactly the bytes that encode writes. For example, with only Retrievable
        // set to true, the result is 2: one key byte for tag 2 as a varint and one value byte.
        // With both lists empty and both flags false, only the unknown bytes are counted.
        override fun encodedSize(value: TMeta): Int {
          var size = value.unknownFields.size
          size += EDirectiveType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.SupportedDirectives)
          size += EEventType.ADAPTER.asRepeated().encodedSizeWithTag(4, value.SupportedEvents)
          if (value.Retrievable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.Retrievable)
          if (value.Reportable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.Reportable)
          return size
        }

        // The fields are written in the order tags 1, 4, 2, 3, followed by the preserved unknown
        // bytes.
        override fun encode(writer: ProtoWriter, value: TMeta) {
          EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.SupportedDirectives)
          EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.SupportedEvents)
          if (value.Retrievable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.Retrievable)
          if (value.Reportable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.Reportable)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds its output from the end, so the steps run in the opposite
        // order to the forward encode. That yields the same byte layout.
        override fun encode(writer: ReverseProtoWriter, value: TMeta) {
          writer.writeBytes(value.unknownFields)
          if (value.Reportable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.Reportable)
          if (value.Retrievable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.Retrievable)
          EEventType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.SupportedEvents)
          EDirectiveType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.SupportedDirectives)
        }

        // Any field missing from the input keeps its default of an empty list or false. Repeated
        // occurrences of tags 1 and 4 append to their lists, while a repeated flag tag overwrites
        // the earlier value.
        override fun decode(reader: ProtoReader): TMeta {
          val SupportedDirectives = mutableListOf<EDirectiveType>()
          val SupportedEvents = mutableListOf<EEventType>()
          var Retrievable = false
          var Reportable = false
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // tryDecode appends a known constant to the list. An unknown number is recorded
              // again as a VARINT unknown field under the same tag, so re-encoding writes it back.
              1 -> try {
                EDirectiveType.ADAPTER.tryDecode(reader, SupportedDirectives)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              2 -> Retrievable = ProtoAdapter.BOOL.decode(reader)
              3 -> Reportable = ProtoAdapter.BOOL.decode(reader)
              4 -> try {
                EEventType.ADAPTER.tryDecode(reader, SupportedEvents)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return TMeta(
            SupportedDirectives = SupportedDirectives,
            SupportedEvents = SupportedEvents,
            Retrievable = Retrievable,
            Reportable = Reportable,
            unknownFields = unknownFields
          )
        }

        // Only unknownFields are cleared, because no declared field is marked as redacted.
        override fun redact(value: TMeta): TMeta = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * This is the only property that can be replaced.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): TCapability = TCapability(unknownFields)

  /**
   * @suppress
   * Shouldn't be used in Kotlin
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Identity short-circuits, and otherwise only the unknown bytes decide equality.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TCapability) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike TMeta, the hash is recomputed on every call instead of being cached.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The list is never filled, so the output is always TCapability{}, even when unknown bytes are
   * present.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "TCapability{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TCapability> = object : ProtoAdapter<TCapability>(
      FieldEncoding.LENGTH_DELIMITED, 
      TCapability::class, 
      "type.googleapis.com/QuarkProtos.TCapability", 
      Syntax.PROTO_3, 
      null, 
      "capabilities/capability.proto"
    ) {
      // The size equals the length of the unknown bytes, which is 0 for a default instance.
      override fun encodedSize(value: TCapability): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: TCapability) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TCapability) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag is read as unknown, including any capability data the input may carry.
      override fun decode(reader: ProtoReader): TCapability {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TCapability(
          unknownFields = unknownFields
        )
      }

      // The result equals TCapability() with no arguments, because clearing unknownFields removes
      // everything this message holds.
      override fun redact(value: TCapability): TCapability = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * This constant sits in the companion next to ADAPTER and is not referenced anywhere in the
     * class body.
     */
    private const val serialVersionUID: Long = 0L
  }
}
