/*
 * Origin services, each with a fixed integer value; UNSET holds zero.
 */
package com.yandex.messaging.sdk

@Suppress("unused")
enum class OriginService(val value: Int) {
    UNSET(0),
    ANDROID(17),
    ANDROID_SEARCHAPP(24),
    ANDROID_BROWSER(25),
    ANDROID_STANDALONE(26)
}
