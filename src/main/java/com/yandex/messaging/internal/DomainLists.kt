package com.yandex.messaging.internal

import java.util.Locale

/**
 * Top-level domains a bare word in a message may end with to count as a link (the URL preview's
 * plain-word scan). Written from its caller (app.urlpreview.UrlPreviewProvider): the country-code
 * domains are the ISO country codes, plus the common generic domains.
 */
object DomainLists {

    private val generic = setOf(
        "com", "net", "org", "info", "biz", "edu", "gov", "int", "mil", "io", "app", "dev", "me", "tv", "uk", "eu", "su", "рф"
    )

    private val all: Set<String> by lazy {
        generic + Locale.getISOCountries().map { it.lowercase(Locale.ROOT) }
    }

    @JvmStatic
    fun tlds(): Set<String> = all
}
