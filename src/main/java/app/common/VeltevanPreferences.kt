/*
 * Reads meeting settings from the injected named SharedPreferences; lastJoinClipboardLink rereads
 * its key on each access and is null when unset.
 */
package app.common

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named

/**
 * Настройки телемоста храню тут
 */
class VeltevanPreferences @Inject constructor(
    @Named("veltevan_preferences") private val preferences: SharedPreferences) {

    val lastJoinClipboardLink: String?
        get() = preferences.getString("last_join_clipboard_link", null)

    companion object
}
