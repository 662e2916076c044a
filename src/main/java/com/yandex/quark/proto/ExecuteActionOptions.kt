/*
 * Defines a protobuf message whose only field, tag 1, is an optional nested UniproxyOptions
 * message, which in turn holds one boolean flag, use_database. Each class has a companion
 * ProtoAdapter that computes size, writes, reads and redacts it, and the outer adapter hands the
 * nested field to UniproxyOptions.ADAPTER. Both follow proto3 defaults: an absent nested message
 * stays null and a false flag is not written. As a result, default-valued messages encode to
 * nothing beyond their unknown fields. Tags the adapters don't recognize are kept as unknownFields
 * bytes and written after the known fields.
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
import okio.ByteString

public class ExecuteActionOptions(
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.ExecuteActionOptions${'$'}UniproxyOptions#ADAPTER",
    jsonName = "uniproxyOptions",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val uniproxy_options: UniproxyOptions? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ExecuteActionOptions, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExecuteActionOptions) return false
    if (unknownFields != other.unknownFields) return false
    if (uniproxy_options != other.uniproxy_options) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null nested message contributes 0, so absent and present-but-unset values hash
      // differently only when equals also tells them apart.
      result = result * 37 + (uniproxy_options?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null field is left out, giving ExecuteActionOptions{} when nothing is set.
    if (uniproxy_options != null) result += """uniproxy_options=$uniproxy_options"""
    return result.joinToString(prefix = "ExecuteActionOptions{", separator = ", ", postfix = "}")
  }

  public fun copy(uniproxy_options: UniproxyOptions? = this.uniproxy_options, unknownFields: ByteString = this.unknownFields): ExecuteActionOptions = ExecuteActionOptions(uniproxy_options, unknownFields)

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExecuteActionOptions> = object : ProtoAdapter<ExecuteActionOptions>(
      FieldEncoding.LENGTH_DELIMITED, 
      ExecuteActionOptions::class, 
      "type.googleapis.com/QuarkProtos.ExecuteActionOptions", 
      Syntax.PROTO_3, 
      null, 
      "execute_action_options.proto"
    ) {
      override fun encodedSize(value: ExecuteActionOptions): Int {
        var size = value.unknownFields.size
        // The Wire adapter returns 0 for a null value, so an absent nested message adds no bytes.
        size += UniproxyOptions.ADAPTER.encodedSizeWithTag(1, value.uniproxy_options)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ExecuteActionOptions) {
        // A null nested message is skipped by encodeWithTag, which keeps the field absent on the
        // wire.
        UniproxyOptions.ADAPTER.encodeWithTag(writer, 1, value.uniproxy_options)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ExecuteActionOptions) {
        writer.writeBytes(value.unknownFields)
        // Written in reverse order because ReverseProtoWriter builds its output from the back.
        UniproxyOptions.ADAPTER.encodeWithTag(writer, 1, value.uniproxy_options)
      }

      override fun decode(reader: ProtoReader): ExecuteActionOptions {
        var uniproxy_options: UniproxyOptions? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Plain assignment, so if tag 1 appears more than once, the last decoded
            // UniproxyOptions is kept.
            1 -> uniproxy_options = UniproxyOptions.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ExecuteActionOptions(
          uniproxy_options = uniproxy_options,
          unknownFields = unknownFields
        )
      }

      // The nested message is redacted by its own adapter, a null stays null, and unknown bytes
      // are cleared.
      override fun redact(value: ExecuteActionOptions): ExecuteActionOptions = value.copy(
        uniproxy_options = value.uniproxy_options?.let(UniproxyOptions.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Nested message carrying a single boolean that defaults to false and is omitted from the
   * encoding when false.
   */
  public class UniproxyOptions(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      jsonName = "useDatabase",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val use_database: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<UniproxyOptions, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is UniproxyOptions) return false
      if (unknownFields != other.unknownFields) return false
      if (use_database != other.use_database) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false, so for example
        // result becomes unknownHash * 37 + 1231 when the flag is set.
        result = result * 37 + use_database.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Unlike the outer message, the flag is printed even when false, e.g.
      // UniproxyOptions{use_database=false}.
      result += """use_database=$use_database"""
      return result.joinToString(prefix = "UniproxyOptions{", separator = ", ", postfix = "}")
    }

    public fun copy(use_database: Boolean = this.use_database, unknownFields: ByteString = this.unknownFields): UniproxyOptions = UniproxyOptions(use_database, unknownFields)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<UniproxyOptions> = object : ProtoAdapter<UniproxyOptions>(
        FieldEncoding.LENGTH_DELIMITED, 
        UniproxyOptions::class, 
        "type.googleapis.com/QuarkProtos.ExecuteActionOptions.UniproxyOptions", 
        Syntax.PROTO_3, 
        null, 
        "execute_action_options.proto"
      ) {
        override fun encodedSize(value: UniproxyOptions): Int {
          var size = value.unknownFields.size
          // The proto3 default false adds nothing; true adds 2 bytes, one for the field-1 varint
          // tag and one for the value.
          if (value.use_database != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.use_database)
          return size
        }

        override fun encode(writer: ProtoWriter, value: UniproxyOptions) {
          if (value.use_database != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.use_database)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: UniproxyOptions) {
          writer.writeBytes(value.unknownFields)
          // The order is reversed from the forward encode so the unknown bytes still end up after
          // the flag.
          if (value.use_database != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.use_database)
        }

        override fun decode(reader: ProtoReader): UniproxyOptions {
          // Starting from the default means a message without tag 1 decodes as false.
          var use_database = false
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> use_database = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return UniproxyOptions(
            use_database = use_database,
            unknownFields = unknownFields
          )
        }

        // Only the unknown bytes are removed; the boolean is kept as it is.
        override fun redact(value: UniproxyOptions): UniproxyOptions = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }
}
