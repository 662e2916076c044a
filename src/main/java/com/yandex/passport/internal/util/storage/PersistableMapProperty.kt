package com.yandex.passport.internal.util.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A map property kept in its encoded form: each write encodes the map to bytes and each read
 * decodes them, so what is held is always what would be persisted. No bytes read as an empty map.
 */
class PersistableMapProperty<K, V>(
    private val encoder: (Map<K, V>) -> ByteArray,
    private val decoder: (ByteArray) -> Map<K, V>,
    private var bytes: ByteArray?
) : ReadWriteProperty<Any?, Map<K, V>> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Map<K, V> =
        bytes?.let(decoder) ?: emptyMap()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Map<K, V>) {
        bytes = encoder(value)
    }
}
