/*
 * Maps a deeplink navigation bar style name to an enum value, where null or unmatched names give
 * DEFAULT.
 */
package com.lanvivan.feature.webview.api

enum class NavigationBarStyle(val deeplinkName: String) {
    DEFAULT("default"),
    TRANSPARENT("transparent");

    companion object {
        fun fromDeeplinkName(deeplinkName: String?): NavigationBarStyle {
            return entries.find { it.deeplinkName == deeplinkName } ?: DEFAULT
        }
    }
}
