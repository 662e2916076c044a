/*
 * Lists the web view presentation modes and parses their deeplink names; matching is exact and
 * case-sensitive, so null or unknown names give SHEET.
 */
package com.lanvivan.feature.webview.api

enum class PresentationMode(val deeplinkName: String) {
    SHEET("sheet"),
    FULL_SCREEN("fullscreen"),
    EXTERNAL_BROWSER("externalBrowser"),
    IN_APP_BROWSER("inAppBrowser"),
    PUSH("push");

    companion object {
        fun fromDeeplinkName(deeplinkName: String?): PresentationMode {
            return entries.find { it.deeplinkName == deeplinkName } ?: SHEET
        }
    }
}
