package collection

/** The least-recently-used cache of AndroidX collection, under the name its users import. */
typealias LruCache2<K, V> = androidx.collection.LruCache<K, V>
