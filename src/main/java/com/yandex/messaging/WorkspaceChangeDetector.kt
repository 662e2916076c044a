/*
 * Remembers the last workspace ID in the "messenger" shared preferences and reports whether the
 * configured one differs. syncWorkspaceId treats a missing config value as "default" and saves the
 * config value whenever it is new or changed. It returns true only when a previously stored value
 * differs, so the first run stores the value and returns false.
 */
package com.yandex.messaging

import android.content.Context
import android.content.SharedPreferences
import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject

internal class WorkspaceChangeDetector @Inject constructor(
    context: Context,
    private val config: MessagingConfiguration
) {
    companion object {
        private const val WORKSPACE_ID = "workspace_id"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences("messenger", Context.MODE_PRIVATE)

    private fun readWorkspaceId(): String? {
        return preferences.getString(WORKSPACE_ID, null)
    }

    private fun saveWorkspaceId(value: String?) {
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so
        // the next read sees the new value.
        preferences.edit().putString(WORKSPACE_ID, value).apply()
    }

    fun syncWorkspaceId(): Boolean {
        val systemValue = readWorkspaceId()
        val configValue = config.workspaceId ?: "default"
        if (systemValue == null) {
            saveWorkspaceId(configValue)
            return false
        } else if (readWorkspaceId() != configValue) {
            saveWorkspaceId(configValue)
            return true
        }
        return false
    }
}
