/*
 * Maps an optional text value onto the FULL or CARD open format, returning null when it matches
 * neither.
 */
package com.yandex.plus.home.feature.webviews.internalapi

import java.util.Locale

internal enum class WebViewOpenFormat {

    FULL,
    CARD;

    internal companion object {
        private const val WEB_VIEW_OPEN_FORMAT_FULL = "full"
        private const val WEB_VIEW_OPEN_FORMAT_CARD = "card"

        fun parse(value: String?): WebViewOpenFormat? {
            // Locale.ROOT keeps the case-insensitive match locale-independent, so "Full" gives
            // FULL, while null or "half" gives null.
            return when (value?.lowercase(Locale.ROOT)) {
                WEB_VIEW_OPEN_FORMAT_FULL -> FULL
                WEB_VIEW_OPEN_FORMAT_CARD -> CARD
                else -> null
            }
        }
    }
}
