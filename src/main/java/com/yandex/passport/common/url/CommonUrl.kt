package com.yandex.passport.common.url

import android.net.Uri
import kotlinx.serialization.Serializable

/**
 * A url handed between the sign-in screens, kept in its normalized string form (and serialized
 * as that string).
 */
@Serializable
@JvmInline
value class CommonUrl(val urlString: String) {

    /** The same url without the query parameter [name]. */
    fun removeQueryParameter(name: String): CommonUrl {
        val uri = Uri.parse(urlString)
        val builder = uri.buildUpon().clearQuery()
        for (key in uri.queryParameterNames) {
            if (key == name) continue
            for (value in uri.getQueryParameters(key)) builder.appendQueryParameter(key, value)
        }
        return CommonUrl(builder.build().toString())
    }

    companion object {
        @JvmStatic
        fun from(uri: Uri): CommonUrl = CommonUrl(UrlUtils.from(uri))

        @JvmStatic
        fun from(url: String): CommonUrl = CommonUrl(UrlUtils.parse(url))
    }
}
