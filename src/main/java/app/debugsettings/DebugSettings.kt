/*
 * Reads optional debug values from a private SharedPreferences file. This class only reads and
 * never writes.
 */
package app.debugsettings

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class DebugSettings @Inject constructor(private val context: Context) {
    companion object {
        private const val PREFS_FILENAME = "debug_settings_prefs_filename"
        private const val MESSENGER_WORKSPACE_VERSION_KEY = "debug_settings_messenger_workspace_version_key"
    }

    val workspaceVersion: Int?
        get() = preferences.getInt(MESSENGER_WORKSPACE_VERSION_KEY, -1)
            .takeIf { it >= 0 }

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
}
