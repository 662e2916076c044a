package app.util10

import java.util.Collections

/**
 * Returns a read-only copy of the map without the entries whose value is null.
 */
fun <K, V : Any> Map<K, V?>.withoutNullValues(): Map<K, V> = buildMap {
    for ((key, value) in this@withoutNullValues) {
        if (value != null) {
            put(key, value)
        }
    }
}

/**
 * Null pairs are dropped; for a repeated key the later pair wins, since toMap keeps the last
 * value.
 */
fun <K, V> mapOfPairs(vararg pair: Pair<K, V>?): Map<K, V> {
    return listOfNotNull(*pair).toMap()
}

fun <T> List<T>.unmodifiableCopy(): List<T> {
    return Collections.unmodifiableList(this.toList())
}
