/*
 * Maps a deeplink auth name to an AuthType, falling back to COOKIE for null or unknown names.
 */
package com.lanvivan.feature.webview.api

enum class AuthType(val deeplinkName: String) {
    COOKIE("cookie"),
    NONE("none");

    companion object {
        fun fromDeeplinkName(deeplinkName: String?): AuthType {
            return entries.find { it.deeplinkName == deeplinkName } ?: COOKIE
        }
    }
}
