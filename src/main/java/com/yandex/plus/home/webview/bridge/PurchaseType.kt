/*
 * Lists purchase types and parses them from text, with UNKNOWN as the fallback.
 */
package com.yandex.plus.home.webview.bridge

public enum class PurchaseType {

    HOST,
    DEPRECATED_HOST,
    INAPP,
    NATIVE,
    WEB,
    UNKNOWN;

    public companion object {

        public fun fromString(purchaseTypeString: String): PurchaseType {
            // Uppercasing makes the match case-insensitive, so "inapp" gives INAPP; any other text
            // gives UNKNOWN.
            return when (purchaseTypeString.uppercase()) {
                "NATIVE" -> NATIVE
                "WEB" -> WEB
                "HOST" -> HOST
                "INAPP" -> INAPP
                "DEPRECATED_HOST" -> DEPRECATED_HOST
                else -> UNKNOWN
            }
        }
    }
}
