package com.yandex.xplat.common

// Written from its callers: the status code and the body text of a response.
class NetworkResponse(val statusCode: Int, val body: NetworkResponseBody?) {
    val isSuccessful: Boolean
        get() = statusCode in 200..299
}

class NetworkResponseBody(val content: String)
