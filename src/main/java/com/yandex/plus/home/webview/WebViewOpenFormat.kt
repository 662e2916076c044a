/*
 * Maps an optional text value, case-insensitively, to one of two web view open formats.
 */
package com.yandex.plus.home.webview

enum class WebViewOpenFormat {
    FULL,
    CARD;

    companion object {

        private const val WEB_VIEW_OPEN_FORMAT_FULL = "full"
        private const val WEB_VIEW_OPEN_FORMAT_CARD = "card"

        fun fromValue(value: String?): WebViewOpenFormat? {
            // Null input, or any other text such as "half", yields null.
            return when (value?.lowercase()) {
                WEB_VIEW_OPEN_FORMAT_FULL -> FULL
                WEB_VIEW_OPEN_FORMAT_CARD -> CARD
                else -> null
            }
        }
    }
}
