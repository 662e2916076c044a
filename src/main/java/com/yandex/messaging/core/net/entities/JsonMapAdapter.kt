/*
 * Lets Moshi read a JsonMap-qualified map from a JSON object or from a string of JSON text, and
 * writes the map back as such a string.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import jsonconvert.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject
import asserts.Assertions
import java.io.IOException

/**
 * Адаптер json <-> Map<String,*>
 */
internal class JsonMapAdapter {

    @FromJson
    @JsonMap
    @Throws(JSONException::class, IOException::class)
    fun fromJson(reader: JsonReader): Map<String, *>? {
        // readJsonValue gives a String for a string token and a Map for an object, so both forms
        // become a map; arrays, numbers and null fall to the else branch and return null.
        val thing: Any? = reader.readJsonValue()
        return when (thing) {
            is String -> JsonMapConverter.toMap(JSONObject(thing))
            is Map<*, *> -> thing as Map<String, *>
            else -> {
                if (!Assertions.isDisabled()) {
                    Assertions.fail("Expected STRING or OBJECT at path ${reader.path}")
                }
                null
            }
        }
    }

    @ToJson
    fun toJson(@JsonMap map: Map<String, *>): String {
        return JsonMapConverter.toJsonObject(map).toString()
    }
}
