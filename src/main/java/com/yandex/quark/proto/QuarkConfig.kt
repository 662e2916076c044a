/*
 * Holds a proto2 configuration message as an immutable Kotlin value and converts it to and from
 * the protobuf wire format through the Wire library. Decoding goes through ADAPTER.decode, which
 * reads tags one at a time into local variables and then calls the constructor once. Encoding uses
 * encodedSize together with one of two encode methods, which write the same fields in opposite
 * call orders. Tags the adapter does not recognize are kept as raw bytes in unknownFields, so
 * decoding and then re-encoding does not lose them. equals, hashCode and toString all cover
 * unknownFields plus the declared fields, and hashCode caches its result in the base class.
 */
package com.yandex.quark.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every scalar field is nullable, so a proto2 field missing from the input stays null rather than
 * taking a default. The map defaults to empty because a protobuf map field has no separate absent
 * state.
 */
class QuarkConfig(
  paths: Paths? = null,
  device_id: String? = null,
  config_placeholders: Map<String, String> = emptyMap(),
  locale_string: String? = null,
  country_string: String? = null,
  download_sounds: Boolean? = null,
  hardware_revision: String? = null,
  enable_sound_logger: Boolean? = null,
  wait_for_auth_to_register: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QuarkConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * The tag links each property to its proto field number. Declaration order differs from tag
   * order (config_placeholders, tag 3, is declared last), but the adapter methods below work in
   * tag order.
   */
  @WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.Paths#ADAPTER",
    schemaIndex = 0
  )
  val paths: Paths? = paths

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  val device_id: String? = device_id

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3
  )
  val locale_string: String? = locale_string

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4
  )
  val country_string: String? = country_string

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 5
  )
  val download_sounds: Boolean? = download_sounds

  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 6
  )
  val hardware_revision: String? = hardware_revision

  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 7
  )
  val enable_sound_logger: Boolean? = enable_sound_logger

  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 8
  )
  val wait_for_auth_to_register: Boolean? = wait_for_auth_to_register

  @WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2
  )
  /**
   * The caller's map is passed through immutableCopyOf rather than stored directly, so the message
   * does not hold the mutable map that decode fills in.
   */
  val config_placeholders: Map<String, String> =
      immutableCopyOf("config_placeholders", config_placeholders)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, and is hidden from Kotlin callers; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps the current value, including unknownFields. For example,
   * copy(device_id = "a") changes only device_id. A new map still passes through the constructor's
   * immutableCopyOf.
   */
  fun copy(
    paths: Paths? = this.paths,
    device_id: String? = this.device_id,
    config_placeholders: Map<String, String> = this.config_placeholders,
    locale_string: String? = this.locale_string,
    country_string: String? = this.country_string,
    download_sounds: Boolean? = this.download_sounds,
    hardware_revision: String? = this.hardware_revision,
    enable_sound_logger: Boolean? = this.enable_sound_logger,
    wait_for_auth_to_register: Boolean? = this.wait_for_auth_to_register,
    unknownFields: ByteString = this.unknownFields
  ): QuarkConfig = QuarkConfig(paths, device_id, config_placeholders, locale_string, country_string,
      download_sounds, hardware_revision, enable_sound_logger, wait_for_auth_to_register,
      unknownFields)

  /**
   * unknownFields is part of equality, so two messages with identical declared fields but
   * different preserved unknown bytes are not equal. The map is compared by content.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QuarkConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (paths != other.paths) return false
    if (device_id != other.device_id) return false
    if (config_placeholders != other.config_placeholders) return false
    if (locale_string != other.locale_string) return false
    if (country_string != other.country_string) return false
    if (download_sounds != other.download_sounds) return false
    if (hardware_revision != other.hardware_revision) return false
    if (enable_sound_logger != other.enable_sound_logger) return false
    if (wait_for_auth_to_register != other.wait_for_auth_to_register) return false
    return true
  }

  /**
   * super.hashCode serves as a cache in which 0 means "not yet computed". A message whose hash
   * really is 0 is therefore recomputed on every call. Each field multiplies the running result by
   * 37 and adds its own hash, and a null field adds 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (paths?.hashCode() ?: 0)
      result = result * 37 + (device_id?.hashCode() ?: 0)
      result = result * 37 + config_placeholders.hashCode()
      result = result * 37 + (locale_string?.hashCode() ?: 0)
      result = result * 37 + (country_string?.hashCode() ?: 0)
      result = result * 37 + (download_sounds?.hashCode() ?: 0)
      result = result * 37 + (hardware_revision?.hashCode() ?: 0)
      result = result * 37 + (enable_sound_logger?.hashCode() ?: 0)
      result = result * 37 + (wait_for_auth_to_register?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only fields that are set appear in the output, and an empty map is left out. For example, a
   * message with only download_sounds = true prints QuarkConfig{download_sounds=true}. String
   * fields go through sanitize, and unknownFields is never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (paths != null) result += """paths=$paths"""
    if (device_id != null) result +=
        """device_id=${sanitize(device_id)}"""
    if (config_placeholders.isNotEmpty()) result +=
        """config_placeholders=$config_placeholders"""
    if (locale_string != null) result +=
        """locale_string=${sanitize(locale_string)}"""
    if (country_string != null) result +=
        """country_string=${sanitize(country_string)}"""
    if (download_sounds != null) result += """download_sounds=$download_sounds"""
    if (hardware_revision != null) result +=
        """hardware_revision=${sanitize(hardware_revision)}"""
    if (enable_sound_logger != null) result += """enable_sound_logger=$enable_sound_logger"""
    if (wait_for_auth_to_register != null) result +=
        """wait_for_auth_to_register=$wait_for_auth_to_register"""
    return result.joinToString(prefix = "QuarkConfig{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QuarkConfig> = object : ProtoAdapter<QuarkConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      QuarkConfig::class, 
      "type.googleapis.com/quark.core.QuarkConfig", 
      PROTO_2, 
      null, 
      "config/quark_config.proto"
    ) {
      // The adapter is built on first use. On the wire, each map entry is written as its own tag-3
      // record holding a key and a value.
      private val config_placeholdersAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // For a null value, encodedSizeWithTag returns 0, so absent fields add nothing. The total
      // must equal the number of bytes encode writes, because a parent message uses it as this
      // message's length prefix.
      override fun encodedSize(value: QuarkConfig): Int {
        var size = value.unknownFields.size
        size += Paths.ADAPTER.encodedSizeWithTag(1, value.paths)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id)
        size += config_placeholdersAdapter.encodedSizeWithTag(3, value.config_placeholders)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.locale_string)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.country_string)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.download_sounds)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.hardware_revision)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.enable_sound_logger)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.wait_for_auth_to_register)
        return size
      }

      // Writes fields in ascending tag order and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: QuarkConfig) {
        Paths.ADAPTER.encodeWithTag(writer, 1, value.paths)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id)
        config_placeholdersAdapter.encodeWithTag(writer, 3, value.config_placeholders)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.locale_string)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.country_string)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.download_sounds)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.hardware_revision)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.enable_sound_logger)
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.wait_for_auth_to_register)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so these calls mirror the
      // forward encode. Both methods produce bytes in the same order: paths first and
      // unknownFields last. When adding a field, update both methods so their orders stay
      // mirrored.
      override fun encode(writer: ReverseProtoWriter, value: QuarkConfig) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.wait_for_auth_to_register)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.enable_sound_logger)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.hardware_revision)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.download_sounds)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.country_string)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.locale_string)
        config_placeholdersAdapter.encodeWithTag(writer, 3, value.config_placeholders)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id)
        Paths.ADAPTER.encodeWithTag(writer, 1, value.paths)
      }

      // forEachTag loops until the end of the message and returns the bytes of every field that
      // was passed to readUnknownField. If a singular tag appears twice, the last value wins.
      // Repeated tag-3 records accumulate through putAll, and a later entry replaces an earlier
      // one with the same key.
      override fun decode(reader: ProtoReader): QuarkConfig {
        var paths: Paths? = null
        var device_id: String? = null
        val config_placeholders = mutableMapOf<String, String>()
        var locale_string: String? = null
        var country_string: String? = null
        var download_sounds: Boolean? = null
        var hardware_revision: String? = null
        var enable_sound_logger: Boolean? = null
        var wait_for_auth_to_register: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> paths = Paths.ADAPTER.decode(reader)
            2 -> device_id = ProtoAdapter.STRING.decode(reader)
            3 -> config_placeholders.putAll(config_placeholdersAdapter.decode(reader))
            4 -> locale_string = ProtoAdapter.STRING.decode(reader)
            5 -> country_string = ProtoAdapter.STRING.decode(reader)
            6 -> download_sounds = ProtoAdapter.BOOL.decode(reader)
            7 -> hardware_revision = ProtoAdapter.STRING.decode(reader)
            8 -> enable_sound_logger = ProtoAdapter.BOOL.decode(reader)
            9 -> wait_for_auth_to_register = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QuarkConfig(
          paths = paths,
          device_id = device_id,
          config_placeholders = config_placeholders,
          locale_string = locale_string,
          country_string = country_string,
          download_sounds = download_sounds,
          hardware_revision = hardware_revision,
          enable_sound_logger = enable_sound_logger,
          wait_for_auth_to_register = wait_for_auth_to_register,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested paths message through its own adapter and drops unknownFields. The
      // remaining fields are copied unchanged.
      override fun redact(value: QuarkConfig): QuarkConfig = value.copy(
        paths = value.paths?.let(Paths.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the serialization version at 0 for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L
  }
}
