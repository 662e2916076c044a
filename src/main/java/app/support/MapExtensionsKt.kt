/*
 * Helpers for building, flattening and deep-merging untyped maps. mergeMaps hands off to
 * mergeMapsDeep, which walks the union of keys and passes keys set on both sides to mergeValues.
 * mergeValues recurses into mergeMapsDeep for nested maps and uses asCollection so arrays and
 * sequences concatenate like lists. mapOf, entriesToListWith and mergeMapsDeep drop null values
 * rather than storing them.
 */
package app.support

private fun Any?.asCollection(): Collection<*>? {
    return this as? Collection<*>
        ?: (this as? Array<*>)?.toList()
        ?: (this as? Sequence<*>)?.toList()
}

fun <K, V : Any> MutableMap<K, V>.getOrPut(key: K, mappingFunction: (K) -> V): V {
    // computeIfAbsent returns the stored value or stores and returns the new one; because V is
    // non-null, the !! does not fail here.
    return computeIfAbsent(key) { k -> mappingFunction(k) }!!
}

// With preferLast, entries of later maps override earlier ones; otherwise earlier maps win.
fun List<Map<Any?, Any?>>.flattenMaps(
    preferLast: Boolean,
): Map<Any?, Any?> {
    val result = this
        .takeIf { it.isNotEmpty() }
        ?.let { nonEmptyMaps ->
            val totalSize = nonEmptyMaps.sumOf { it.size }
            HashMap<Any?, Any?>(totalSize).apply {
                if (preferLast) {
                    nonEmptyMaps.forEach { putAll(it) }
                } else {
                    // Reversing writes the earliest map last, so for [{a:1}, {a:2}] the result
                    // holds a:1.
                    nonEmptyMaps.asReversed().forEach { putAll(it) }
                }
            }
        }
        .orEmpty()
    return result
}

fun <K, V : Any> Map<K, V?>.entriesToList(): List<Pair<K, Any>> {
    return entriesToListWith { _, value -> value }
}

fun <K, V : Any> Map<K, V?>.entriesToListWith(
    transform: (key: K, value: V) -> Any?,
): List<Pair<K, Any>> {
    return buildList {
        entries.forEach { (key, value) ->
            if (value != null) {
                val transformedValue = transform(key, value)
                // Null values are skipped before transform is called, and a null from transform
                // also drops the entry.
                if (transformedValue != null) add(key to transformedValue)
            }
        }
    }
}

// Pairs whose value is null are left out.
fun mapOf(vararg keyValues: Pair<Any?, Any?>): Map<Any?, Any?> {
    return keyValues.filter { it.second != null }.associate { it.first to it.second!! }
}

fun mergeMaps(
    first: Map<Any?, Any?>?,
    other: Map<Any?, Any?>,
    preferSecond: Boolean,
): Map<Any?, Any?> {
    return if (first == null) other else first.mergeMapsDeep(other, preferSecond)
}

private fun Map<Any?, Any?>.mergeMapsDeep(
    other: Map<Any?, Any?>,
    preferOtherOnConflict: Boolean,
): Map<Any?, Any?> {
    // A key set in only one map keeps that value; a key that is null on both sides is left out.
    val mergedEntries = (keys + other.keys).mapNotNull { key ->
        val thisValue = this[key]
        val otherValue = other[key]
        val mergedValue = when {
            thisValue != null && otherValue != null ->
                mergeValues(thisValue, otherValue, preferOtherOnConflict)

            else -> thisValue ?: otherValue
        }
        mergedValue?.let { key to it }
    }
    return mergedEntries.toMap()
}

// Maps merge recursively, collections are concatenated (as a set if either side is a set),
// other conflicts keep one side.
private fun mergeValues(thisValue: Any, otherValue: Any, preferOtherOnConflict: Boolean): Any {
    if (thisValue is Map<*, *> && otherValue is Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        return (thisValue as Map<Any?, Any?>)
            .mergeMapsDeep(otherValue as Map<Any?, Any?>, preferOtherOnConflict)
    }
    val thisCollection = thisValue.asCollection()
    val otherCollection = otherValue.asCollection()
    return if (thisCollection != null && otherCollection != null) {
        // An array on one side and a list on the other still concatenate in order: [1,2] and [2]
        // give [1,2,2], or {1,2} if either side is a Set.
        val merged = thisCollection + otherCollection
        when {
            thisValue is Set<*> || otherValue is Set<*> -> merged.toSet()
            else -> merged
        }
    } else {
        if (preferOtherOnConflict) otherValue else thisValue
    }
}
