/*
 * Maps BackendConfig.PollMessagesConfig to and from a JSON object whose only known key is
 * restrictions, which Moshi's Restrictions adapter parses. fromJson skips every other key and
 * records in a mask whether restrictions was seen. That mask selects either the plain constructor
 * or the reflective defaults constructor, which is looked up once and kept in constructorRef.
 * toJson writes the single key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BackendConfig_PollMessagesConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackendConfig.PollMessagesConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("restrictions")

  private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> =
      moshi.adapter(BackendConfig.Restrictions::class.java, emptySet(), "restrictions")

  @Volatile
  private var constructorRef: Constructor<BackendConfig.PollMessagesConfig>? = null

  /**
   * The capacity of 54 is 21 characters for the prefix, 32 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BackendConfig.PollMessagesConfig").append(')') }

  override fun fromJson(reader: JsonReader): BackendConfig.PollMessagesConfig {
    var restrictions: BackendConfig.Restrictions? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            restrictions = restrictionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "restrictions", "restrictions", reader)
            // With only one field, assigning the value directly gives the same result as clearing
            // bit 0 of -1.
            mask = 0xfffffffe.toInt() }
        -1 -> {
            reader.skipName()
            reader.skipValue() }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only after restrictions was read. If the key is absent the mask
    // stays -1, and the defaults constructor receives that mask so the parameter takes its
    // declared default.
    if (mask == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BackendConfig.PollMessagesConfig(restrictions!!)
    }
    val localConstructor: Constructor<BackendConfig.PollMessagesConfig>? =
        this.constructorRef ?: BackendConfig.PollMessagesConfig::class.java.getDeclaredConstructor(
        BackendConfig.Restrictions::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker slot, which only serves to tell this constructor apart
    // from the others.
    val result = localConstructor!!.newInstance(restrictions, mask, null)
    return result
  }

  /**
   * Refuses null with a NullPointerException; wrap the adapter with nullSafe to allow null values.
   */
  override fun toJson(writer: JsonWriter, value_: BackendConfig.PollMessagesConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restrictions")
    restrictionsAdapter.toJson(writer, value_.restrictions)
    writer.endObject()
  }
}
