package com.yandex.passport.common.network

import okhttp3.Response

/**
 * Reads a reply's body once, as text; an empty string when there is none.
 */
object ResponseBodyReader {

    @JvmStatic
    fun read(response: Response): String = response.body?.string().orEmpty()
}
