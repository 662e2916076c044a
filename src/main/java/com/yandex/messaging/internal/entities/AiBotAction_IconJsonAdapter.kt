/*
 * Converts AiBotAction.Icon to and from a JSON object with two integer fields, "type" and "value",
 * using one Moshi Int adapter for both. fromJson matches each name against the options list, skips
 * unknown names, and fails on an explicit null or an absent field. toJson writes both fields in a
 * fixed order and rejects a null icon.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class AiBotAction_IconJsonAdapter(moshi: Moshi) : JsonAdapter<AiBotAction.Icon>() {
  /**
   * The order here fixes the indexes that selectName returns: 0 is "type" and 1 is "value".
   * Reordering these names would mismatch the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): AiBotAction.Icon {
    var type: Int? = null
    var value_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. If a key appears twice, the last value
      // read wins.
      when (reader.selectName(options)) {
        0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here, so it throws missingProperty. An explicit
    // JSON null has already thrown unexpectedNull inside the loop.
    return AiBotAction.Icon(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AiBotAction.Icon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AiBotAction.Icon").append(')') }
}
