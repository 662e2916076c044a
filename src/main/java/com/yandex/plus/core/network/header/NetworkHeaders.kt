package com.yandex.plus.core.network.header

/** Written from its callers: header names, each with its values in the order added. */
class NetworkHeaders {
    private val headers = LinkedHashMap<NetworkHeader.Name, MutableList<String>>()

    fun names(): Set<NetworkHeader.Name> = headers.keys

    fun values(name: NetworkHeader.Name): List<String>? = headers[name]

    fun addAll(name: NetworkHeader.Name, values: List<String>) {
        headers.getOrPut(name) { mutableListOf() }.addAll(values)
    }
}
