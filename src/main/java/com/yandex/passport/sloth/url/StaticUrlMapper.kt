/*
 * Maps a few fixed absolute URLs to keys without a scheme, but only while static mapping is
 * enabled in the common web properties.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject

internal class StaticUrlMapper @Inject constructor(
    private val params: SlothParams
) {
    fun resolveAlias(url: String): String? {
        // Returns null both when mapping is disabled and when the URL is not an exact key in the
        // table.
        return if (params.commonWebProperties.isStaticMappingEnabled()) return urlAliases[url] else null
    }

    companion object {
        private val urlAliases = mapOf(
            "https://yastatic.net/react/17.0.2/react-with-dom-and-polyfills.min.js" to "yastatic.net/react/17.0.2/react-with-dom-and-polyfills.min.js",
            "https://yastatic.net/s3/passport-static/pwl/_/fonts/yango-headline-multi.woff" to "yastatic.net/s3/passport-static/pwl/fonts/yango-headline-multi.woff",
            "https://yastatic.net/s3/home/fonts/ys/1/text-regular.woff2" to "yastatic.net/s3/home/fonts/ys/1/text-regular.woff2",
            "https://yastatic.net/s3/home/fonts/ys/1/text-medium.woff2" to "yastatic.net/s3/home/fonts/ys/1/text-medium.woff2",
        )
    }
}
