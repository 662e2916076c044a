/*
 * Converts between plain Kotlin values and the JSONItem tree in both directions. unwrap dispatches
 * on the item's kind, casts it to the matching subclass and recurses through lists and maps. wrap
 * dispatches on the value's runtime type and recurses the same way. Both Int and Long are wrapped
 * through fromLong and unwrapped as Long, so an Int that makes a round trip comes back as a Long.
 */
package com.yandex.xplat.common

object JSONConverter {
    fun unwrap(item: JSONItem): Any? {
        // The when is used as an expression and has no else branch, so it must cover every
        // JSONItemKind, each mapped to its own unwrapper.
        return when (item.kind) {
            JSONItemKind.nullItem -> unwrapNull()
            JSONItemKind.double_ -> unwrapDouble(item as DoubleJSONItem)
            JSONItemKind.string -> unwrapString(item as StringJSONItem)
            JSONItemKind.integer -> unwrapLong(item as IntegerJSONItem)
            JSONItemKind.boolean_ -> unwrapBoolean(item as BooleanJSONItem)
            JSONItemKind.array -> unwrapList(item as ListJSONItem)
            JSONItemKind.map -> unwrapMap(item as MapJSONItem)
        }
    }

    fun wrap(value: Any?): JSONItem {
        return when (value) {
            null -> wrapNull()
            is Int -> wrapLong(value.toLong())
            is Long -> wrapLong(value)
            is Double -> wrapDouble(value)
            is String -> wrapString(value)
            is Boolean -> wrapBoolean(value)
            is List<*> -> wrapList(value)
            is Map<*,*> -> wrapMap(value)
            else -> {
                // Any other runtime type, such as Float or a Set, is handed to unexpected along
                // with the value's text.
                unexpected("Unknown type of JSON value: $value")
            }
        }
    }

    private fun wrapBoolean(value: Boolean): BooleanJSONItem {
        return BooleanJSONItem(value)
    }

    private fun wrapDouble(value: Double): DoubleJSONItem {
        return DoubleJSONItem(value)
    }

    private fun wrapLong(value: Long): IntegerJSONItem {
        return IntegerJSONItem.fromLong(value)
    }

    private fun wrapNull(): NullJSONItem {
        return NullJSONItem()
    }

    private fun wrapString(value: String): StringJSONItem {
        return StringJSONItem(value)
    }

    private fun wrapList(value: List<*>): ListJSONItem {
        val res = ListJSONItem()
        for (entry in value) {
            res.add(wrap(entry))
        }
        return res
    }

    private fun wrapMap(value: Map<*, *>): MapJSONItem {
        val res = MapJSONItem()
        for (entry in value.entries) {
            // Each key is cast to String, so a map with a non-String or null key fails at this
            // cast before its value is wrapped.
            res.put(entry.key as String, wrap(entry.value))
        }
        return res
    }

    private fun unwrapBoolean(json: BooleanJSONItem): Boolean {
        return json.value
    }

    private fun unwrapDouble(json: DoubleJSONItem): Double {
        return json.value
    }

    private fun unwrapLong(json: IntegerJSONItem): Long {
        return json.getLongValue()
    }

    private fun unwrapNull(): Nothing? {
        return null
    }

    private fun unwrapString(json: StringJSONItem): String {
        return json.value
    }

    private fun unwrapList(json: ListJSONItem): List<Any?> {
        return json.items.map { x -> unwrap(x) }
    }

    private fun unwrapMap(json: MapJSONItem): Map<String, Any?> {
        // Keys are kept as they are, and only values are unwrapped, recursively.
        return json.value.mapValues { (_, v) -> unwrap(v) }
    }

}
