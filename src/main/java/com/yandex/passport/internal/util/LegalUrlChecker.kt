/*
 * Sets a WebView data directory suffix and checks URLs against an HTTPS pattern for /legal/ paths
 * on the listed yandex domains.
 */
package com.yandex.passport.internal.util

import android.webkit.WebView
import java.util.regex.Pattern

object LegalUrlChecker {

    @JvmStatic
    fun initWebViewDataDirectory() {
        WebView.setDataDirectorySuffix("passport")
    }

    fun isLegalUrl(url: String): Boolean {
        return legalUrlPattern.matcher(url).find()
    }

    private fun createLegalUrlPattern(): Pattern {
        return Pattern.compile("^https://yandex\\.(ru|com|com\\.tr|by|kz|ua)/legal/.*")
    }

    private val legalUrlPattern get() = legalUrlPatternLazy.value
    private val legalUrlPatternLazy = lazy { createLegalUrlPattern() }

}
