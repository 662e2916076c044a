/*
 * Maps each kind of system settings screen to the Android Settings intent action that opens it,
 * read through getAction.
 */
package com.yandex.quark.utils.settings

import android.annotation.SuppressLint
import android.provider.Settings

enum class SystemSettingsType {
    /**
     * Silences lint's warning that this Settings constant comes from an API level newer than the
     * app's minimum.
     */
    @SuppressLint("InlinedApi")
    SCHEDULE_EXACT_ALARM_SETTINGS {
        override fun getAction(): String {
            return Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        }
    },

    APPLICATION_DETAILS_SETTINGS {
        override fun getAction(): String {
            return Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        }
    };

    abstract fun getAction(): String
}
