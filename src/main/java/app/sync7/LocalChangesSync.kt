package app.sync7

/**
 * Sends the progress changes made on this device (readings, listenings, viewings) and tells
 * whether everything is synced.
 */
interface LocalChangesSync {

    /** Sends the unsynced local changes; true when they were sent and nothing is left pending. */
    suspend fun sendLocalChanges(): Boolean

    /** True when no local change is left to sync. */
    suspend fun syncAll(): Boolean
}
