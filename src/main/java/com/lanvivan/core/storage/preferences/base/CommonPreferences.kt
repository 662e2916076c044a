/*
 * Singleton holding the app-wide common_preferences file, with two Boolean flags that both default
 * to false.
 */
package com.lanvivan.core.storage.preferences.base

import androidx.annotation.Keep

@Keep
object CommonPreferences : AbstractPreferences(name = "common_preferences") {

    var simulateOnyx: Boolean by SharedPreferenceDelegate(null, false, Boolean::class)

    var isOnyxPreinstall: Boolean by SharedPreferenceDelegate(null, false, Boolean::class)
}
