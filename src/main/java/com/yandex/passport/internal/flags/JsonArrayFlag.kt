/*
 * Parses stored text as a JSON array of strings and returns the default for null or malformed
 * input.
 */
package com.yandex.passport.internal.flags

import org.json.JSONArray

internal class JsonArrayFlag(key: String, defaultValue: List<String>) : Flag(key, defaultValue, Type.JSON_ARRAY) {

    override fun parse(s: String?): List<String> {
        if (s == null)
            return defaultValue as List<String>

        try {
            val array = JSONArray(s)
            val result = ArrayList<String>(array.length())

            for (idx in 0 until array.length()) {
                // optString stores non-string elements, such as numbers, as their text form.
                result.add(array.optString(idx))
            }

            return result
        } catch (e: Exception) {
            return defaultValue as List<String>
        }
    }
}
