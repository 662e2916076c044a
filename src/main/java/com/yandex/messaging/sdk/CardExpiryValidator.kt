package com.yandex.messaging.sdk

import android.content.Context
import android.content.SharedPreferences

/**
 * One-off migration of the view settings from the shared "messenger" file into the SDK's view
 * preferences: each key present there is copied with its type kept, then removed from the source.
 * Safe to run again: once moved, a key is no longer in the source.
 */
internal object CardExpiryValidator {
    private val viewKeys = listOf(
        "compact_chat_list_mode_on", "last_selected_tab", "enable_discovery", "emoji_sticker_current_position",
        "contacts_requested_count", "disable_all_notifications", "notifications_sound_enabled",
        "notifications_vibration_enabled", "disable_camera_for_group_call", "disable_mic_for_group_call"
    )

    fun migrate(context: Context, sdkPrefs: SharedPreferences, viewPrefs: SharedPreferences) {
        val old = sdkPrefs.all
        val moved = viewKeys.filter { old.containsKey(it) }
        if (moved.isEmpty()) return
        val target = viewPrefs.edit()
        val source = sdkPrefs.edit()
        for (key in moved) {
            when (val value = old[key]) {
                is Boolean -> target.putBoolean(key, value)
                is Int -> target.putInt(key, value)
                is Long -> target.putLong(key, value)
                is Float -> target.putFloat(key, value)
                is String -> target.putString(key, value)
            }
            source.remove(key)
        }
        // The view file is written first, so a key reaches its new file before it leaves the old one.
        target.apply()
        source.apply()
    }
}
