package com.yandex.messaging.internal.authorized.notifications

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import javax.inject.Inject

/**
 * The app's launcher shortcuts, kept by the system's shortcut manager; ShortcutsController adds,
 * disables and removes the messenger's conversation shortcuts through it.
 */
class ShortcutStore @Inject constructor(
    private val context: Context
) {

    /** Publishes the shortcut as a dynamic one, or updates it when one with its id is published. */
    fun addShortcut(shortcut: ShortcutInfoCompat) {
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    /**
     * The shortcuts that match [matchFlags] (ShortcutManagerCompat.FLAG_MATCH_* combined).
     */
    fun getShortcuts(matchFlags: Int): List<ShortcutInfoCompat> =
        ShortcutManagerCompat.getShortcuts(context, matchFlags)

    /** Disables the shortcuts with these ids; a pinned copy shows [message] when tapped. */
    fun disableShortcuts(ids: List<String>, message: CharSequence) {
        ShortcutManagerCompat.disableShortcuts(context, ids, message)
    }

    /**
     * Publishes again the shortcuts with these ids as they now stand, so the launcher shows their
     * current state.
     */
    fun updateShortcuts(ids: List<String>) {
        val wanted = ids.toSet()
        val shortcuts = getShortcuts(ALL_BUT_MANIFEST).filter { it.id in wanted }
        if (shortcuts.isNotEmpty()) {
            ShortcutManagerCompat.updateShortcuts(context, shortcuts)
        }
    }

    /** Removes the dynamic and long-lived shortcuts with these ids. */
    fun removeShortcuts(ids: List<String>) {
        ShortcutManagerCompat.removeLongLivedShortcuts(context, ids)
    }

    private companion object {
        const val ALL_BUT_MANIFEST = ShortcutManagerCompat.FLAG_MATCH_DYNAMIC or
            ShortcutManagerCompat.FLAG_MATCH_PINNED or
            ShortcutManagerCompat.FLAG_MATCH_CACHED
    }
}
