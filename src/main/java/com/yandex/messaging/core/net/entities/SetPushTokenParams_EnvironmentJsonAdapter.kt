/*
 * Converts a SetPushTokenParams.Environment to and from a JSON object with a single "device_model"
 * key, which maps to deviceModel through Moshi's nullable String adapter. fromJson reads the
 * object's names one by one and skips any unknown name together with its value.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetPushTokenParams_EnvironmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetPushTokenParams.Environment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_model")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "deviceModel")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SetPushTokenParams.Environment").append(')') }

  override fun fromJson(reader: JsonReader): SetPushTokenParams.Environment {
    reader.beginObject()
    // This stays null when the key is absent, so a missing device_model and an explicit JSON null
    // both give an Environment with a null deviceModel.
    var deviceModel: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the position of "device_model" in options.
        0 -> deviceModel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetPushTokenParams.Environment(
        deviceModel = deviceModel
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetPushTokenParams.Environment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_model")
    nullableStringAdapter.toJson(writer, value_.deviceModel)
    writer.endObject()
  }
}
