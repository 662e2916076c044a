/*
 * Gson adapter for GeoPoint that reads a [longitude, latitude] array, a "longitude,latitude"
 * string, or null. Any other token, or input that can't be parsed, is consumed and becomes null.
 * Writing always produces the array form with longitude first, so output read back through the
 * array branch yields the same point.
 */
package com.yandex.plus.home.network.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.yandex.plus.home.api.location.GeoPoint

internal class GeoPointTypeAdapter : TypeAdapter<GeoPoint?>() {
    override fun write(out: JsonWriter, value: GeoPoint?) {
        writePoint(out, value)
    }

    override fun read(reader: JsonReader): GeoPoint? {
        return when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                reader.beginArray()
                // Arrays hold the longitude first, then the latitude.
                val longitude = if (reader.hasNext()) reader.nextDouble() else null
                val latitude = if (reader.hasNext()) reader.nextDouble() else null
                reader.endArray()

                // A point needs both numbers: [37.6] reads longitude 37.6 and no latitude, which
                // gives null.
                if (latitude != null && longitude != null) {
                    GeoPoint(latitude, longitude)
                } else {
                    null
                }
            }

            // "37.6, 55.7" splits into longitude 37.6 and latitude 55.7; any parts after the
            // second comma are ignored.
            JsonToken.STRING -> parseString(reader.nextString())

            JsonToken.NULL -> {
                reader.nextNull()
                null
            }

            else -> {
                reader.skipValue()
                null
            }
        }
    }

    private fun parseString(string: String?): GeoPoint? {
        if (string == null) return null

        val values = string.split(",".toRegex()).toTypedArray()
        if (values.size < 2) return null

        val latitude = values[1]
        val longitude = values[0]
        return parseCoordinates(latitude, longitude)
    }

    private fun createPoint(latitude: Double, longitude: Double): GeoPoint? {
        return if (latitude.isNaN() || longitude.isNaN()) null else GeoPoint(latitude, longitude)
    }

    private fun parseCoordinates(latitude: String, longitude: String): GeoPoint? {
        try {
            val latitudeValue = latitude.trim { it <= ' ' }.toDouble()
            val longitudeValue = longitude.trim { it <= ' ' }.toDouble()
            return createPoint(latitudeValue, longitudeValue)
        } catch (e: Exception) {
        }

        return null
    }

    fun writePoint(writer: JsonWriter, value: GeoPoint?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginArray()
            writer.value(value.longitude)
            writer.value(value.latitude)
            writer.endArray()
        }
    }
}
