/*
 * Declares a shortcut source that fetches by id, deletes by id in a suspend call and signals
 * changes through observeUpdates.
 */
package app.shortcuts

import kotlinx.coroutines.flow.Flow

interface ShortcutDataSource {
    fun fetchShortcut(shortcutId: String): Any

    suspend fun deleteShortcut(shortcutId: String): Any

    fun observeUpdates(): Flow<ShortcutUpdateEvent>

    sealed class ShortcutUpdateEvent {
        data object ShortcutUpdate : ShortcutUpdateEvent()
    }

    sealed class ShortcutSyncResult {
        /**
         * Attempt pairs a thrown error with a trace id that may be null.
         */
        data class Error(val attempts: List<Attempt>) : ShortcutSyncResult() {
            data class Attempt(
                val throwable: Throwable,
                val traceId: String?
            )
        }
    }
}
