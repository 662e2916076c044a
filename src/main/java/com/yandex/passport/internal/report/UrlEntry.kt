/*
 * Reports a Uri under "url" as the string that UrlUtils.from gives. The private constructor means
 * callers must pass a Uri, not a raw string.
 */
package com.yandex.passport.internal.report

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils

internal class UrlEntry private constructor(url: String) : ReportParameter {
    constructor(uri: Uri) : this(UrlUtils.from(uri))

    override val name = "url"

    override val value = url
}
