/*
 * Handles the version-2 step of the library-card sync migration. Remote library cards are mapped
 * to document link entities and written with the local card store's updateAll. Every
 * remote-migration check first reports the locally stored cards through analytics.
 */
package app.sync6

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.LibraryCardStore
import com.lanvivan.core.data.mapper.LibraryCardMapper
import com.lanvivan.core.data.remote.model.LibraryCardModel
import javax.inject.Inject

class DocumentUuidMigration @Inject constructor(
    private val cardLocalStore: LibraryCardStore,
) : CardSynchronizer<LibraryCardModel> {

    override fun isRemoteMigrationNeeded(currentVersion: Int, targetVersion: Int): Boolean {
        // The call is made for its analytics side effect, and the method then returns true
        // whatever versions are passed.
        reportUnsyncedDocumentUuids()

        return true
    }

    override fun needsLocalMigration(currentVersion: Int, targetVersion: Int): Boolean {
        // targetVersion is not consulted here, so any current version below 2 needs the step as
        // long as at least one card is stored.
        return currentVersion < 2 && cardLocalStore.countCards() > 0
    }

    override fun migrateRemote(
        remote: List<LibraryCardModel>,
        currentVersion: Int,
        targetVersion: Int,
    ): Boolean {
        if (currentVersion < 2) {
            return migrateDocumentUuids(remote)
        }

        return true
    }

    private fun migrateDocumentUuids(remote: List<LibraryCardModel>): Boolean {
        val updates = remote.mapNotNull { with(LibraryCardMapper) { it.toDocumentLinkEntity() } }
        try {
            val updated = cardLocalStore.updateAll(updates)
            Logger.d(
                TAG,
                "documentUuidUpdates = ${updates.size} updated $updated",
            )
        } catch (e: Throwable) {
            Logger.e("error/sync/addDocumentUuidsToLibraryCardsFailed", null, e)

            return false
        }

        return true
    }

    private fun reportUnsyncedDocumentUuids(): Boolean {
        val unsynced = cardLocalStore.getAllCards()
        // Nothing is sent when the store returns no cards. Otherwise every card, rendered with
        // toString, goes into a single event.
        if (unsynced.isNotEmpty()) {
            trackUnsynced(
                FailedCardUuids(unsynced.map { it.toString() })
            )
        }

        return unsynced.isEmpty()
    }

    private fun trackUnsynced(failedList: FailedCardUuids) {
        AppAnalytics.trackEventWithMap(
            eventName = "sync/version/documentUuidsNotSynced",
            props = failedList.toMap()
        )
    }

    companion object {
        private const val TAG = "AddDocumentUuidMigration"
    }
}
