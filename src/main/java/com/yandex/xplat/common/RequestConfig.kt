/*
 * Request settings that satisfy NetworkRequest2 by returning each constructor value unchanged.
 */
package com.yandex.xplat.common

open class RequestConfig(
    private val _method: NetworkMethod,
    private val _targetPath: String,
    private val _params: MapJSONItem,
    private val _urlExtra: MapJSONItem,
    private val _headersExtra: MapJSONItem,
    private val _encoding: Encoding2
) : NetworkRequest2 {

    override fun method(): NetworkMethod {
        return _method
    }

    override fun targetPath(): String {
        return _targetPath
    }

    override fun params(): MapJSONItem {
        return _params
    }

    override fun urlExtra(): MapJSONItem {
        return _urlExtra
    }

    /**
     * headers() returns the map passed in as _headersExtra.
     */
    override fun headers(): MapJSONItem {
        return _headersExtra
    }

    override fun encoding(): Encoding2 = _encoding

}
