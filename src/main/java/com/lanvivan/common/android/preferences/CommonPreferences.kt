/*
 * Declares two Boolean preference properties, each delegated to BasePreferences.PreferenceDelegate
 * with null, false and Boolean::class.
 */
package com.lanvivan.common.android.preferences

import androidx.annotation.Keep

@Keep
object CommonPreferences : BasePreferences("common_preferences") {

    var simulateOnyx: Boolean by BasePreferences.PreferenceDelegate(null, false, Boolean::class)

    var isOnyxPreinstall: Boolean by BasePreferences.PreferenceDelegate(null, false, Boolean::class)
}
