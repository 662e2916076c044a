/*
 * A StethoProxy whose configure leaves the OkHttp builder untouched; its companion exposes,
 * read-only, a private nullable configurator initialised to null.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.xplat.common.StethoProxy
import okhttp3.OkHttpClient

internal class DefaultHttpClientConfigurator : StethoProxy {
    override fun configure(clientBuilder: OkHttpClient.Builder) {}

    companion object {
        val configurator: StethoProxy?
            get() = defaultConfigurator
        private var defaultConfigurator: StethoProxy? = null
    }
}
