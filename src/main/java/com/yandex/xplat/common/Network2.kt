package com.yandex.xplat.common

// Written from its callers: runs one request of the cross-platform network layer.
interface Network2 {
    fun execute(request: NetworkRequest2): Deferred<NetworkResponse>
}
