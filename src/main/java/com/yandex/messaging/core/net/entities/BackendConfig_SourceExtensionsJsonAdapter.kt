/*
 * Reads and writes SourceExtensions as a JSON object whose only key, extensions, holds a set of
 * strings. fromJson tracks with one mask bit whether the key was present. If it was, the regular
 * constructor is called; otherwise a reflective default-arguments constructor, looked up once and
 * cached in constructorRef, supplies the default. Unknown keys are skipped, and toJson writes the
 * single key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("LocalVariableName")
public class BackendConfig_SourceExtensionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<BackendConfig.SourceExtensions>() {
  public override fun toString(): String =
      buildString(52) {
        append("GeneratedJsonAdapter(")
        append("BackendConfig.SourceExtensions")
        append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("extensions")

  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter<Set<String>>(
          Types.newParameterizedType(Set::class.java, String::class.java),
          emptySet(),
          "extensions"
      )

  @Volatile
  private var constructorRef: Constructor<BackendConfig.SourceExtensions>? = null

  @SuppressWarnings("NewApi")
  public override fun fromJson(reader: JsonReader): BackendConfig.SourceExtensions {
    var extensions: Set<String>? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // extensions
          extensions = setOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("extensions", "extensions", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A mask of 0xfffffffe means the key was read, which also makes the cast below hold because
    // null was rejected above. An absent key leaves the mask at -1 and takes the reflective path.
    val _result = if (mask0 == 0xfffffffe.toInt()) {
      BackendConfig.SourceExtensions(
        extensions = extensions as Set<String>
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
            BackendConfig.SourceExtensions::class.java.getDeclaredConstructor(
                Set::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .apply { constructorRef = this }
      }
      // Here extensions is always null and is ignored, because bit 0 of mask0 is still set and the
      // constructor uses the declared default instead.
      localConstructor.newInstance(
        extensions,
        mask0,
        null
      )
    }
    return _result
  }

  public override fun toJson(writer: JsonWriter, `value`: BackendConfig.SourceExtensions?) {
    if (value == null) {
      NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.").let {
          throw it }
    }
    writer.beginObject()
    writer.name("extensions")
    setOfStringAdapter.toJson(writer, value.extensions)
    writer.endObject()
  }
}
