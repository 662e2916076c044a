/*
 * Reads and writes Item as a JSON object with Moshi. Keys are matched through a prebuilt Options
 * index, each value is delegated to a field adapter, and unknown keys are skipped. All three
 * fields are required and non-null on read, and writing emits them in id, title, payload order.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
  /**
   * The order here sets the indices that selectName returns: 0 for id, 1 for title, 2 for payload.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "id")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), setOf(), "title")

  private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, setOf(),
      "payload")

  override fun fromJson(reader: JsonReader): Item {
    var id: String? = null
    var title: Map<String, String>? = null
    var payload: Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = mapOfStringStringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("title", "title", reader)
        // Payload parsing goes to whatever adapter the Moshi instance provides for Payload.
        2 -> payload = payloadAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null and raises missingProperty, while an explicit JSON null
    // was already rejected by unexpectedNull. For example, {"id":"a","title":{}} fails on payload.
    return Item(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    mapOfStringStringAdapter.toJson(writer, value_.title)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Item)"
}
