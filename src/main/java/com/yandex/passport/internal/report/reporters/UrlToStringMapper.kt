/*
 * Function object that turns a CommonUrl into its urlString.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.url.CommonUrl

internal object UrlToStringMapper : (CommonUrl) -> String {
    override fun invoke(url: CommonUrl): String {
        return url.urlString
    }
}
