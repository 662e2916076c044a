/*
 * Keeps extra string headers in a map. Put overwrites an existing key, and get hands out a fresh
 * copy, so callers cannot change the stored map.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.xplat.payment.sdk.AdditionalParams

internal class HeaderStore : AdditionalParams {

    private val headers = mutableMapOf<String, String>()
    private val headerView: Map<String, String> = headers;

    override fun get(): MutableMap<String, String> = headerView.toMutableMap()

    override fun put(key: String, value: String) {
        headers[key] = value
    }
}
