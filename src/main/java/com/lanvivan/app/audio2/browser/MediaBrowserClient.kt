/*
 * Lists the known browsing client packages, each matched by exact package name.
 */
package com.lanvivan.app.audio2.browser

enum class MediaBrowserClient(val packageName: String) {
    YANDEX_AUTO_UMA("yandex.auto.uma"),
    ANDROID_AUTO("com.google.android.projection.gearhead")
}
