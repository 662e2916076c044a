/*
 * Reads any JSON element (object, array, number or string) as its JSON text by rewrapping
 * element.toString() as a string primitive; serializing is unchanged.
 */
package com.yandex.passport.common.serializer

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

object StringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    override fun transformDeserialize(
        element: JsonElement
    ): JsonElement =
        JsonPrimitive(element.toString())
}
