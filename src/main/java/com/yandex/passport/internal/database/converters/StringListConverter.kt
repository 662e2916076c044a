/*
 * Converts a string list to JSON array text and back, so ["a", "b"] becomes ["a","b"]; malformed
 * text makes deserialize throw.
 */
package com.yandex.passport.internal.database.converters

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class StringListConverter {
    fun serialize(value: List<String>): String {
        return Json.encodeToString(value)
    }

    fun deserialize(value: String): List<String> {
        return Json.decodeFromString(value)
    }
}
