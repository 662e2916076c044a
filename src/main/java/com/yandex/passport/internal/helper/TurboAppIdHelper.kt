package com.yandex.passport.internal.helper

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * A turbo app identifier as it travels in requests: URL-encoded (UTF-8) by [encode], read back by [decode].
 */
internal object TurboAppIdHelper {

    fun encode(turboAppIdentifier: String): String = URLEncoder.encode(turboAppIdentifier, "UTF-8")

    fun decode(turboAppIdentifier: String): String = URLDecoder.decode(turboAppIdentifier, "UTF-8")
}
