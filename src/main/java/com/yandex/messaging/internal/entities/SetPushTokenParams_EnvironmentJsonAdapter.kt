/*
 * Converts SetPushTokenParams.Environment to and from a JSON object whose only known key is
 * "device_model". fromJson walks the object's keys and matches each against the prepared options.
 * A match decodes the value through the string adapter, and any other key is skipped together with
 * its value. toJson always writes the device_model name and passes the value to the same adapter.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetPushTokenParams_EnvironmentJsonAdapter(moshi: Moshi) : JsonAdapter<SetPushTokenParams.Environment>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // selectName returns 0 for "device_model" and -1 for any name not in this list.
        options = JsonReader.Options.of("device_model")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "deviceModel")
    }

    override fun fromJson(reader: JsonReader): SetPushTokenParams.Environment {
        reader.beginObject()
        var deviceModel: String? = null
        // If the key appears twice, the later value wins. If it is missing, deviceModel stays null
        // rather than raising an error.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceModel = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the name and its value must be consumed, or the reader falls out of
                    // step with the object's structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetPushTokenParams.Environment(deviceModel)
    }

    override fun toJson(writer: JsonWriter, value: SetPushTokenParams.Environment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_model")
        nullableStringAdapter.toJson(writer, value.deviceModel)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(52).append("GeneratedJsonAdapter(").append("SetPushTokenParams.Environment").append(')')
            .toString()
    }
}
