package com.yandex.xplat.common

/**
 * A JSON object: its values by key, in the order they were put.
 */
open class MapJSONItem(val value: MutableMap<String, JSONItem> = linkedMapOf()) : JSONItem(JSONItemKind.map) {

    /** Puts the item under the key, replacing what was there, and returns this map, so calls chain. */
    open fun put(key: String, item: JSONItem): MapJSONItem {
        value[key] = item
        return this
    }

    /** Puts the string under the key; returns this map. */
    open fun putString(key: String, value: String): MapJSONItem = put(key, StringJSONItem(value))

    /** Puts the string under the key only when it is not null; returns this map. */
    open fun putStringIfPresent(key: String, value: String?): MapJSONItem =
        if (value != null) putString(key, value) else this

    /** Puts the string under the key only when it is not null; returns this map. */
    open fun putOptionalString(key: String, value: String?): MapJSONItem = putStringIfPresent(key, value)

    /** Puts the string under the key, or a JSON null when it is null; returns this map. */
    open fun putNullableString(key: String, value: String?): MapJSONItem =
        put(key, if (value != null) StringJSONItem(value) else NullJSONItem())

    open fun putInt(key: String, value: Int): MapJSONItem = put(key, IntegerJSONItem.fromInt(value))

    open fun putBoolean(key: String, value: Boolean): MapJSONItem = put(key, BooleanJSONItem(value))

    /** The item under the key, or null when there is none. */
    open fun tryGet(key: String): JSONItem? = value[key]

    /** The item under the key; throws when there is none. */
    open fun get(key: String): JSONItem =
        value[key] ?: throw JSONDeserializationError.keyQueryFailed(this, key)

    open fun getItem(key: String): JSONItem = get(key)

    /** The string under the key, or null when the key is absent or holds no string. */
    open fun tryGetString(key: String): String? = (value[key] as? StringJSONItem)?.value

    open fun getStringOrNull(key: String): String? = tryGetString(key)

    open fun getStringOrDefault(key: String, defaultValue: String): String = tryGetString(key) ?: defaultValue

    /** The string under the key; throws when it is absent or of another kind. */
    open fun getString(key: String): String =
        tryGetString(key) ?: throw JSONDeserializationError.mapQueryFailed(this, key, JSONItemKind.string)

    open fun requireStringField(key: String): String = getString(key)

    open fun requireString(key: String): String = getString(key)

    open fun getIntOrNull(key: String): Int? = (value[key] as? IntegerJSONItem)?.getIntValue()

    open fun getInt(key: String): Int =
        getIntOrNull(key) ?: throw JSONDeserializationError.mapQueryFailed(this, key, JSONItemKind.integer)

    open fun tryGetBoolean(key: String): Boolean? = (value[key] as? BooleanJSONItem)?.value

    open fun getBoolean(key: String): Boolean =
        tryGetBoolean(key) ?: throw JSONDeserializationError.mapQueryFailed(this, key, JSONItemKind.boolean_)

    open fun getBoolean(key: String, defaultValue: Boolean): Boolean = tryGetBoolean(key) ?: defaultValue

    /** The items of the array under the key, or null when it is absent or no array. */
    open fun tryGetArray(key: String): List<JSONItem>? = (value[key] as? ListJSONItem)?.items

    open fun getArray(key: String): List<JSONItem> =
        tryGetArray(key) ?: throw JSONDeserializationError.mapQueryFailed(this, key, JSONItemKind.array)

    open fun requireArrayField(key: String): List<JSONItem> = getArray(key)

    open fun requireMapField(key: String): MapJSONItem =
        (value[key] as? MapJSONItem) ?: throw JSONDeserializationError.mapQueryFailed(this, key, JSONItemKind.map)
}
