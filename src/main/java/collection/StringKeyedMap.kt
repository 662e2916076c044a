package collection

/**
 * A small map kept in two sorted arrays (less memory than a HashMap for a few entries).
 */
typealias StringKeyedMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
