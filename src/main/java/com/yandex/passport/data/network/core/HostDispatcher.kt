package com.yandex.passport.data.network.core

import android.net.Uri
import com.yandex.passport.common.core.Environment
import javax.inject.Inject

/**
 * The host name an environment's pages are served from, as requests name it in their headers.
 */
class HostDispatcher @Inject constructor(
    private val urlBuilder: UrlBuilder,
) {
    /** The host of the environment's base URL; empty when that URL has none. */
    fun getHost(environment: Environment): String = Uri.parse(urlBuilder.buildBaseUrl(environment)).host.orEmpty()
}
