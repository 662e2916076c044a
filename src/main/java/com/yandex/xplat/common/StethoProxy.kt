package com.yandex.xplat.common

import okhttp3.OkHttpClient

/**
 * Hook that may add a debugging proxy (network inspector) to the HTTP client being built.
 */
interface StethoProxy {
    fun configure(clientBuilder: OkHttpClient.Builder)
}
