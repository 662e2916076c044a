/*
 * Reads and writes BackendConfig.MeetingsConfig as a JSON object with two keys: restrictions,
 * handled by Moshi's adapter for Restrictions, and max_participants_count, an integer. fromJson
 * tracks the keys it has seen in a bitmask. It uses the plain constructor when both keys arrive,
 * and otherwise the reflective defaults constructor cached in constructorRef. toJson writes the
 * same two keys in the same order.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BackendConfig_MeetingsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackendConfig.MeetingsConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("restrictions",
      "max_participants_count")

  private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> =
      moshi.adapter(BackendConfig.Restrictions::class.java, emptySet(), "restrictions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxParticipantsCount")

  @Volatile
  private var constructorRef: Constructor<BackendConfig.MeetingsConfig>? = null

  /**
   * The capacity of 50 is 21 characters for the prefix, 28 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BackendConfig.MeetingsConfig").append(')') }

  override fun fromJson(reader: JsonReader): BackendConfig.MeetingsConfig {
    var restrictions: BackendConfig.Restrictions? = null
    // This starts at 0, not null, because the defaults constructor takes a primitive int and
    // reflection cannot unbox null. When the key is missing, its bit stays set and the declared
    // default replaces this placeholder.
    var maxParticipantsCount: Int? = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            restrictions = restrictionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "restrictions", "restrictions", reader)
            mask = mask and 0xfffffffe.toInt() }
        1 -> {
            // intAdapter works on the boxed Int, so a JSON null comes back as null here and
            // becomes an error naming max_participants_count.
            maxParticipantsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "maxParticipantsCount", "max_participants_count", reader)
            mask = mask and 0xfffffffd.toInt() }
        -1 -> {
            reader.skipName()
            reader.skipValue() }
      }
    }
    reader.endObject()
    // Seeing both keys clears bits 0 and 1 of -1, which gives 0xfffffffc.
    if (mask == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BackendConfig.MeetingsConfig(restrictions!!, maxParticipantsCount!!)
    }
    // The parameter types must match the defaults constructor exactly: Restrictions, the int
    // field, the int mask and the marker. Any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<BackendConfig.MeetingsConfig>? =
        this.constructorRef ?: BackendConfig.MeetingsConfig::class.java.getDeclaredConstructor(
        BackendConfig.Restrictions::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    val result = localConstructor!!.newInstance(restrictions, maxParticipantsCount, mask, null)
    return result
  }

  /**
   * Null is refused with a NullPointerException instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BackendConfig.MeetingsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restrictions")
    restrictionsAdapter.toJson(writer, value_.restrictions)
    writer.name("max_participants_count")
    intAdapter.toJson(writer, value_.maxParticipantsCount)
    writer.endObject()
  }
}
