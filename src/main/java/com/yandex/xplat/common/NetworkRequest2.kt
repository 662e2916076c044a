package com.yandex.xplat.common

/**
 * One request of the cross-platform network layer: method, path relative to the base URL,
 * parameters, extra URL parameters, extra headers and the body encoding.
 */
interface NetworkRequest2 {
    fun method(): NetworkMethod
    fun targetPath(): String
    fun params(): MapJSONItem
    fun urlExtra(): MapJSONItem
    fun headers(): MapJSONItem
    fun encoding(): Encoding2
}
