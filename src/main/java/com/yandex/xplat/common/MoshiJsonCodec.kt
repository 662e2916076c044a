/*
 * Converts between JSON text and JSONItem trees with a default Moshi instance. The conversion goes
 * through the plain Kotlin maps and lists that JSONConverter wraps and unwraps. Both parse and
 * serialize report failures as a JSONError inside ExpressionWrapper rather than throwing.
 */
package com.yandex.xplat.common

import com.squareup.moshi.Moshi

class MoshiJsonCodec : JsonCodec {
    private val moshi = Moshi.Builder()
        .build()

    /**
     * Picks a Moshi adapter by the runtime type of the value. Lists and maps use serializeNulls,
     * so null entries are written as null instead of dropped; any other type goes to unexpected.
     */
    private fun toJsonString(o: Any?): String {
        if (o == null) return "null"
        return when(o) {
            is Int -> {
                moshi.adapter(Int::class.java).toJson(o)
            }
            is Long -> {
                moshi.adapter(Long::class.java).toJson(o)
            }
            is Double -> {
                moshi.adapter(Double::class.java).toJson(o)
            }
            is String -> {
                moshi.adapter(String::class.java).toJson(o)
            }
            is Boolean -> {
                moshi.adapter(Boolean::class.java).toJson(o)
            }
            is List<*> -> {
                moshi.adapter(List::class.java).serializeNulls().toJson(o)
            }
            is Map<*, *> -> {
                moshi.adapter(Map::class.java).serializeNulls().toJson(o)
            }
            else -> {
                unexpected("Unknown object type to serialize: ${o.javaClass.simpleName}")
            }
        }
    }

    override fun parse(item: String): ExpressionWrapper<JSONItem> {
        return try {
            // Text starting with an opening brace is read as an object and anything else as an
            // array. A top-level scalar such as 42 therefore throws and comes back as
            // deserializeFailed.
            val jsonItem = when(item.isJsonObject()) {
                true -> moshi.adapter(Map::class.java).fromJson(item)?.let {
                    JSONConverter.wrap(it)
                }
                false -> moshi.adapter(List::class.java).fromJson(item)?.let {
                    JSONConverter.wrap(it)
                }
            }
            // A null parse result, as for the text null, also becomes deserializeFailed.
            if (jsonItem != null) ExpressionWrapper(jsonItem, null)
            else ExpressionWrapper(null, JSONError.deserializeFailed(item))
        } catch(e: Throwable) {
           ExpressionWrapper(null, JSONError.deserializeFailed(item, e))
        }
    }

    override fun serialize(item: JSONItem): ExpressionWrapper<String> {
        // Only map and array items are accepted; every other kind is rejected before any encoding.
        if (item.kind != JSONItemKind.map && item.kind != JSONItemKind.array) {
            return ExpressionWrapper(null, JSONError.deserializeFailedForKind(item.kind))
        }
        return try {
            ExpressionWrapper(toJsonString(JSONConverter.unwrap(item)), null)
        } catch(e: Throwable) {
            ExpressionWrapper(null, JSONError.serializeFailed(e))
        }
    }
}
