package com.yandex.xplat.common

import okhttp3.OkHttpClient

/** Adjusts the HTTP client the network layer builds (certificates, interceptors, ...). */
interface HttpClientConfigurer {
    fun configure(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder
}
