package com.yandex.passport.common.network

import okhttp3.Request

/**
 * Written from its one caller (PassportApiRequester): builds one request from a base URL, as a GET
 * with query parameters and headers, or as a POST with a form or JSON body.
 */
class RequestSteps(private val baseUrl: String) {

    fun get(block: RequestBuilder.() -> Unit): Request = RequestBuilder(baseUrl).apply(block).build()

    fun post(block: RequestBuilder.() -> Unit): Request = RequestBuilder(baseUrl).apply(block).build()
}
