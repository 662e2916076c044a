/*
 * Supplies an HTTP client configurer that hands the OkHttp builder back unchanged.
 */
package com.yandex.xplat.common

import okhttp3.OkHttpClient

/**
 * NOOP Http client configurer
 */
class NoOpHttpClientConfigurer : HttpClientConfigurer {
    override fun configure(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return httpBuilder
    }
}
