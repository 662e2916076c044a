package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.url.UrlUtils

/**
 * A reusable singleton mapper passed to ResultParam instead of a new lambda on each call.
 */
internal object UrlToStringMapper : (UrlUtils) -> String {
    override fun invoke(url: UrlUtils): String {
        return url.urlString
    }
}
