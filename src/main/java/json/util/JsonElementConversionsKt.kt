/*
 * Converts kotlinx.serialization JSON trees into plain Kotlin values (null, Boolean, numbers,
 * String, List, Map) and back. jsonElementToValue and its helpers call one another recursively,
 * and pick a primitive's type by trying a boolean parse, then Int, Long and Float. foldJsonElement
 * folds children first, so handleArray and handleDict receive values that are already converted.
 * toJsonElement goes the other way, recursing through collections, arrays and maps.
 */
package json.util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import app.support.entriesToListWith

fun JsonElement.jsonElementToValue(): Any? =
    when (this) {
        JsonNull -> null
        is JsonPrimitive -> jsonPrimitiveToAny()
        is JsonArray -> jsonArrayToList()
        is JsonObject -> jsonObjectToMap()
    }

/**
 * The first parse that succeeds wins: "3000000000" is too big for intOrNull and comes back as a
 * Long, while 1.5 becomes a Float, not a Double. Content that matches no parse is returned as its
 * text.
 */
fun JsonPrimitive.jsonPrimitiveToAny(): Any? =
    booleanOrNull
        ?: intOrNull
        ?: longOrNull
        ?: floatOrNull
        ?: content

fun JsonObject.jsonObjectToMap(): Map<String, Any?> =
    mapValues { (_, value) -> value.jsonElementToValue() }

fun JsonArray.jsonArrayToList(): List<Any?> =
    ArrayList<Any?>(size).apply { this@jsonArrayToList.forEach { element -> add(element.jsonElementToValue()) } }

/**
 * Unlike jsonElementToValue, quoted strings always stay strings and Double values can appear;
 * array elements that fold to null are dropped.
 */
fun JsonElement.jsonElementToAny(): Any? =
    foldJsonElement(
        handleNull = { null },
        handleBoolean = { it },
        handleInt = { it },
        handleLong = { it },
        handleFloat = { it },
        handleDouble = { it },
        handleString = { it },
        handleArray = { it },
        handleDict = { it },
    )

fun JsonElement.foldJsonElement(
    handleNull: () -> Any?,
    handleBoolean: (Boolean) -> Any?,
    handleInt: (Int) -> Any?,
    handleLong: (Long) -> Any?,
    handleFloat: (Float) -> Any?,
    handleDouble: (Double) -> Any?,
    handleString: (String) -> Any?,
    handleArray: (List<Any?>) -> Any?,
    handleDict: (Map<String, Any?>) -> Any?,
): Any? =
    when (this) {
        JsonNull -> handleNull()
        is JsonPrimitive ->
            if (isString) {
                handleString(content)
            } else {
                booleanOrNull?.let { handleBoolean(it) }
                    ?: intOrNull.let { intValue ->
                        // An Int value is always answered by handleInt, even when it returns null
                        if (intValue != null) {
                            handleInt(intValue)
                        } else {
                            // Float check example: 0.1 encodes back as "0.1" and goes to
                            // handleFloat, but 0.123456789 encodes back as "0.12345679" and falls
                            // through to handleDouble.
                            longOrNull?.let { handleLong(it) }
                                // A Float is used only when encoding it gives back the same text
                                ?: floatOrNull?.takeIf { primitive -> (Json.encodeToJsonElement(primitive) as? JsonPrimitive)?.content == content }?.let { handleFloat(it) }
                                ?: doubleOrNull?.let { handleDouble(it) }
                                ?: handleString(content)
                        }
                    }
            }
        is JsonArray -> handleArray(mapNotNull {
            // mapNotNull drops every child whose fold result is null, so with handleNull returning
            // null, [1,null,2] reaches handleArray as [1,2].
            it.foldJsonElement(
                handleNull, handleBoolean, handleInt, handleLong, handleFloat,
                handleDouble, handleString, handleArray, handleDict,
            )
        })
        is JsonObject ->
            handleDict(
                entriesToListWith { _, value ->
                    value.foldJsonElement(
                        handleNull, handleBoolean, handleInt, handleLong, handleFloat,
                        handleDouble, handleString, handleArray, handleDict,
                    )
                }.toMap(),
            )
    }

/**
 * Null and any unmatched type become JsonNull. JsonArray and JsonObject match the Collection and
 * Map branches first and are rebuilt, so only primitive elements, JsonNull included, reach the
 * JsonElement branch.
 */
fun Any?.toJsonElement(): JsonElement =
    when (this) {
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Collection<*> -> collectionToJsonArray()
        is Array<*> -> arrayToJsonArray()
        is Map<*, *> -> mapToJsonObject()
        is JsonElement -> this
        else -> JsonNull
    }

fun Collection<*>.collectionToJsonArray(): JsonArray =
    JsonArray(ArrayList<JsonElement>(size).apply { forEach { element -> add(element.toJsonElement()) } })

fun Array<*>.arrayToJsonArray(): JsonArray =
    JsonArray(ArrayList<JsonElement>(size).apply { forEach { element -> add(element.toJsonElement()) } })

/**
 * Entries whose key is not a String are dropped, so mapOf(1 to "a", "b" to 2) becomes {"b":2}.
 */
fun Map<*, *>.mapToJsonObject(): JsonObject =
    JsonObject(
        entries.mapNotNull { (key, value) ->
            (key as? String)?.let { it to value.toJsonElement() }
        }.toMap(),
    )
