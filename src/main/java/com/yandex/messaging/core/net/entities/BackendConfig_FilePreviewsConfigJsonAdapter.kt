/*
 * Converts BackendConfig.FilePreviewsConfig to and from a JSON object with two keys:
 * supported_files_by_source, a map from string to SourceExtensions, and restrictions. Both values
 * are handled by nested adapters that Moshi supplies when this adapter is built. fromJson reads
 * the object's keys and records in a bitmask which fields it saw. The mask then decides whether
 * the plain constructor or the defaults-filling constructor cached in constructorRef builds the
 * result. toJson writes both fields back in a fixed order.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BackendConfig_FilePreviewsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackendConfig.FilePreviewsConfig>() {
  /**
   * The order of the keys matters: selectName returns 0 for supported_files_by_source and 1 for
   * restrictions, which are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("supported_files_by_source",
      "restrictions")

  private val mapOfStringSourceExtensionsAdapter:
      JsonAdapter<Map<String, BackendConfig.SourceExtensions>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      BackendConfig.SourceExtensions::class.java), emptySet(), "supportedFilesBySource")

  private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> =
      moshi.adapter(BackendConfig.Restrictions::class.java, emptySet(), "restrictions")

  /**
   * The reflective constructor lookup is done once and then shared by later calls and threads; if
   * two threads race, both only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BackendConfig.FilePreviewsConfig>? = null

  /**
   * The capacity of 54 is the exact length: 21 characters for the prefix, 32 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BackendConfig.FilePreviewsConfig").append(')') }

  override fun fromJson(reader: JsonReader): BackendConfig.FilePreviewsConfig {
    var supportedFilesBySource: Map<String, BackendConfig.SourceExtensions>? = null
    var restrictions: BackendConfig.Restrictions? = null
    // All bits start set. Reading field 0 clears bit 0 and reading field 1 clears bit 1, so a bit
    // still set afterwards means that field was absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected with an error that names both the property and the
            // JSON key, rather than being treated as an absent key.
            supportedFilesBySource = mapOfStringSourceExtensionsAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("supportedFilesBySource", "supported_files_by_source",
                reader)
            mask = mask and 0xfffffffe.toInt() }
        1 -> {
            restrictions = restrictionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "restrictions", "restrictions", reader)
            mask = mask and 0xfffffffd.toInt() }
        -1 -> {
            // Keys not listed in options are discarded together with their whole value, including
            // any nested objects.
            reader.skipName()
            reader.skipValue() }
      }
    }
    reader.endObject()
    // When both bits are cleared the mask is 0xfffffffc, so both values are non-null and the
    // ordinary constructor is enough.
    if (mask == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BackendConfig.FilePreviewsConfig(supportedFilesBySource!!, restrictions!!)
    }
    // For example, if only restrictions arrived the mask is 0xfffffffd with bit 0 still set. The
    // Kotlin defaults constructor takes that mask plus a marker argument and uses the declared
    // default for each parameter whose bit is set.
    val localConstructor: Constructor<BackendConfig.FilePreviewsConfig>? =
        this.constructorRef ?: BackendConfig.FilePreviewsConfig::class.java.getDeclaredConstructor(
        Map::class.java, BackendConfig.Restrictions::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    val result = localConstructor!!.newInstance(supportedFilesBySource, restrictions, mask, null)
    return result
  }

  /**
   * Null is refused rather than written as JSON null; callers must wrap this adapter with nullSafe
   * to handle nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: BackendConfig.FilePreviewsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("supported_files_by_source")
    mapOfStringSourceExtensionsAdapter.toJson(writer, value_.supportedFilesBySource)
    writer.name("restrictions")
    restrictionsAdapter.toJson(writer, value_.restrictions)
    writer.endObject()
  }
}
