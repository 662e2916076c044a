/*
 * Manages messenger conversation shortcuts through ShortcutStore and recognises the app's own
 * shortcuts by a marker string in their extras. createShortcutExtras supplies that marker and
 * isMessengerShortcut checks it. Every public method asserts that it runs on a background
 * dispatcher.
 */
package com.yandex.messaging.internal.authorized.notifications

import android.content.Context
import android.content.pm.ShortcutInfo
import android.os.PersistableBundle
import androidx.core.content.pm.ShortcutInfoCompat
import assertions.Assertions
import com.yandex.messaging.AppResources
import app.factories.CoroutineDispatchers
import javax.inject.Inject

class ShortcutsController @Inject constructor(
    private val context: Context,
    private val shortcutManager: ShortcutStore,
    private val dispatchers: CoroutineDispatchers
) {

    companion object {
        /** The category that marks the shortcut of a chat's notification as a conversation. */
        val shortcutCategory: Set<String> = setOf(ShortcutInfo.SHORTCUT_CATEGORY_CONVERSATION)

        /**
         * A capacity of 1 fits the single marker entry.
         */
        fun createShortcutExtras() = PersistableBundle(1).apply {
            putString("messenger_tag", "messenger_notification")
        }
    }

    fun updateShortcut(shortcutInfo: ShortcutInfoCompat) {
        dispatchers.assertBackground()
        // Shortcuts built without createShortcutExtras, or with null extras, fail this assertion.
        Assertions.assertTrue(shortcutInfo.isMessengerShortcut())
        shortcutManager.addShortcut(shortcutInfo)
    }

    private fun ShortcutInfoCompat.isMessengerShortcut(): Boolean =
        extras?.getString("messenger_tag") == "messenger_notification"

    fun refreshShortcuts() {
        dispatchers.assertBackground()

        val shortcuts = shortcutManager.getShortcuts(14)
            .filter { it.isMessengerShortcut() }
            .map { it.id }

        val message = context.getText(AppResources.string.messenger_disabled_shortcut_error)
        // Only marked shortcuts are passed on, as ids, and they are disabled with the localized
        // message before updateShortcuts is called.
        shortcutManager.disableShortcuts(shortcuts, message)
        shortcutManager.updateShortcuts(shortcuts)
    }

    fun removeShortcut(shortcutId: String) {
        dispatchers.assertBackground()
        shortcutManager.removeShortcuts(listOf(shortcutId))
    }
}
