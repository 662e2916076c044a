/*
 * Push platforms, each tied to the string value used to look it up.
 */
package com.lanvivan.core.model.xiva

enum class PushPlatform(
    val value: String
) {
    FCM("Fcm"),
    HMS("Hms");

    companion object {
        /**
         * The match is exact and case-sensitive, so "fcm" or an unknown string throws
         * NoSuchElementException.
         */
        fun fromValue(value: String) =
            PushPlatform.values().first { it.value == value }
    }
}
