/*
 * Moves hide times stored under old per-chat preference keys into the hidden-chats manager, on the
 * logic looper only. Old keys are deleted and a done flag is written, so later calls return at
 * once.
 */
package com.yandex.messaging.internal.authorized

import android.content.SharedPreferences
import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.authorized.HiddenPrivateChatsBucketManager as AttributedTextAdapter2
import javax.inject.Inject
import javax.inject.Named

class HiddenChatsMigrator @Inject constructor(
    @Named("messenger_logic") private val logicLooper: Looper,
    private val userCredentials: UserCredentials2,
    @Named("logic_preferences") private val preferences: SharedPreferences,
    private val manager: AttributedTextAdapter2,
    profileRemovedDispatcher: LifecycleDispatcher
) {
    private var profileRemoved = false

    init {
        // Once the profile is removed, every later migration call is skipped.
        profileRemovedDispatcher.register {
            profileRemoved = true
        }
    }

    fun migrateHiddenPrivateChats() {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        if (profileRemoved || preferences.contains(PREF_MIGRATION_DONE)) {
            return
        }
        val chatIdsAndTimes: MutableMap<String, Long> = HashMap()
        val oldPrefsKeys: MutableSet<String> = HashSet()
        preferences.all.forEach { (key: String?, value: Any?) ->
            // Old keys hold the prefix and two 36-character ids separated by one character.
            if (key != null && key.startsWith(PREFIX_OLD_KEY) && key.length == 78 && value is Long) {
                // With the five-character prefix, the first id spans indices 5 to 40 and index 41
                // is the separator. The second id starts at 42, giving 5+36+1+36 = 78.
                val firstId = key.substring(5, 41)
                val secondId = key.substring(42)
                val otherId = if (firstId == userCredentials.guid) secondId else firstId
                // A key whose two ids both equal the user's own guid is skipped and stays in
                // preferences.
                if (otherId == userCredentials.guid) {
                    return@forEach
                }
                val value = value as Long
                // If several keys give the same other id, the value seen last in iteration wins.
                chatIdsAndTimes[otherId] = value
                oldPrefsKeys.add(key)
            }
        }
        // The done flag is set even with nothing to migrate, so the full scan is not repeated.
        if (chatIdsAndTimes.isEmpty()) {
            preferences.edit()
                .putBoolean(PREF_MIGRATION_DONE, true)
                .apply()
            return
        }
        manager.saveHiddenChatTimes(chatIdsAndTimes)
        val editor = preferences.edit()
        oldPrefsKeys.forEach {
            editor.remove(it)
        }
        editor.putBoolean(PREF_MIGRATION_DONE, true)
        editor.apply()
    }

    private companion object {
        const val PREFIX_OLD_KEY = "hide_"
        const val PREF_MIGRATION_DONE = "local_hidden_private_chats_migration_done"
    }
}
