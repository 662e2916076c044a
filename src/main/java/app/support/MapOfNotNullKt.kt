package app.support

/**
 * A map of the pairs whose value is not null, in their order.
 */
fun <K, V : Any> mapOfNotNull(vararg pairs: Pair<K, V?>): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    for ((key, value) in pairs) {
        if (value != null) result[key] = value
    }
    return result
}
