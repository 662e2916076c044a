package com.yandex.xplat.common

/**
 * A request with no parameters, extra URL parameters or headers of its own, sent url-encoded;
 * subclasses name the method and path and override what they add.
 */
abstract class BaseNetworkRequest : NetworkRequest2 {
    override fun params(): MapJSONItem = MapJSONItem()
    override fun urlExtra(): MapJSONItem = MapJSONItem()
    override fun headers(): MapJSONItem = MapJSONItem()
    override fun encoding(): Encoding2 = UrlEncoding()
}
