/*
 * Lets any key-value storage take a Pair and passes its two parts to put.
 */
package storage

fun <K, V> KeyValueStorage<K, V>.put(pair: Pair<K, V>) {
    put(pair.first, pair.second)
}
