package com.yandex.messaging.internal.net

import com.yandex.messaging.sdk.MessagingConfiguration
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The messenger's HTTP client, built once as the host app's configuration shapes it.
 */
class Indents(
    private val configuration: MessagingConfiguration,
) : Call.Factory {

    private val client: OkHttpClient by lazy {
        configuration.httpClientBuilder(OkHttpClient.Builder()).build()
    }

    override fun newCall(request: Request): Call = client.newCall(request)
}
