package com.lanvivan.core.data.remote.store

/**
 * Open for subclasses; [path] names the synced resource (its REST path, its counters key and its
 * meta type), [type] is the class a response body is parsed into, and [mapper] takes the parsed
 * response to its items.
 */
open class RemoteParams<A, B>(val path: String, val type: Class<A>, val mapper: (A) -> List<B>) {
    val id: String get() = path
    val metaType: String get() = path
}
