/*
 * Maps BackendConfig.PublicReactionsConfig to and from a JSON object whose only recognised key is
 * restrictions, which is delegated to Moshi's Restrictions adapter. fromJson discards unknown keys
 * and uses a one-bit mask to record whether restrictions appeared. It builds the result through
 * the plain constructor if it did, and otherwise through the cached reflective defaults
 * constructor. toJson writes the object back with that single key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BackendConfig_PublicReactionsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackendConfig.PublicReactionsConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("restrictions")

  private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> =
      moshi.adapter(BackendConfig.Restrictions::class.java, emptySet(), "restrictions")

  @Volatile
  private var constructorRef: Constructor<BackendConfig.PublicReactionsConfig>? = null

  /**
   * The capacity of 57 is the exact length: 21 characters for the prefix, 35 for the type name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BackendConfig.PublicReactionsConfig").append(')') }

  override fun fromJson(reader: JsonReader): BackendConfig.PublicReactionsConfig {
    var restrictions: BackendConfig.Restrictions? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for restrictions is an error, not an absent key, so the defaults path is
            // never reached because of an explicit null.
            restrictions = restrictionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "restrictions", "restrictions", reader)
            mask = 0xfffffffe.toInt() }
        -1 -> {
            reader.skipName()
            reader.skipValue() }
      }
    }
    reader.endObject()
    // Reaching 0xfffffffe means restrictions was read and is non-null. A mask still at -1 means
    // the key never appeared.
    if (mask == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BackendConfig.PublicReactionsConfig(restrictions!!)
    }
    // The constructor is looked up once by its parameter types (Restrictions, the int mask and the
    // marker). @Volatile makes the cached value visible to other threads.
    val localConstructor: Constructor<BackendConfig.PublicReactionsConfig>? =
        this.constructorRef ?: BackendConfig.PublicReactionsConfig::class.java.getDeclaredConstructor(
        BackendConfig.Restrictions::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    val result = localConstructor!!.newInstance(restrictions, mask, null)
    return result
  }

  /**
   * Refuses null with a NullPointerException rather than writing JSON null; nullSafe must wrap the
   * adapter for nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: BackendConfig.PublicReactionsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restrictions")
    restrictionsAdapter.toJson(writer, value_.restrictions)
    writer.endObject()
  }
}
