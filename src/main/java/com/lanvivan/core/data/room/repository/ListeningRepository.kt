/*
 * Uploads locally stored pending listening records to a remote store in batches and deletes each
 * batch locally once its upload call returns. sendUnsyncedListenings runs on the IO dispatcher
 * inside mutex.runExclusiveUnit, reads up to 100 pending entities, maps them to models, uploads
 * them, deletes them, and repeats until the query returns none. Any exception ends the loop and is
 * logged, never rethrown.
 */
package com.lanvivan.core.data.room.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util6.ExclusiveRunner
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.ListeningStoreLocal
import com.lanvivan.core.data.mapper.toListeningModel
import com.lanvivan.core.data.remote.store.RemoteListeningStore
import javax.inject.Inject
import retrofit2.HttpException

class ListeningRepository @Inject constructor(
    private val localStore: ListeningStoreLocal,
    private val remoteStore: RemoteListeningStore
) {

    private val mutex = ExclusiveRunner()

    /**
     * Codes 500 through 599 count as server errors; for example 503 matches, while 404 does not.
     */
    private fun isServerError(e: HttpException) = e.code() in 500..599

    /**
     * True only when the result of getAllListening equals zero.
     */
    suspend fun hasNoPendingListenings() =
        localStore.getAllListening() == 0

    suspend fun sendUnsyncedListenings() {
        withContext(Dispatchers.IO) {
            mutex.runExclusiveUnit {
                try {
                    var pendingEntities = localStore.findListeningByUuid(
                        pendingState,
                        listenBatchLimit
                    )

                    // Send in batches until no pending listenings remain locally
                    while (pendingEntities.isNotEmpty()) {
                        val debugPriority = Logger.Priority.DEBUG
                        if (debugPriority >= Logger.minPriority) {
                            Logger.log(
                                debugPriority,
                                TAG,
                                "sendUnsyncedListenings: pendingEntities.size = ${pendingEntities.size}",
                                null
                            )
                        }
                        val models = pendingEntities.map { it.toListeningModel() }
                        remoteStore.uploadListenings(models)
                        // Deleting only after the upload call returns means a thrown upload leaves
                        // the batch stored for a later call; without this delete the next query
                        // would return the same rows and the loop would not end.
                        localStore.deleteSuspending(pendingEntities)
                        pendingEntities = localStore.findListeningByUuid(
                            pendingState,
                            listenBatchLimit
                        )
                    }
                } catch (e: Exception) {
                    // Failures are swallowed, so callers see a normal return while unsent rows
                    // stay stored.
                    if (e is HttpException && isServerError(e)) {
                        Logger.warn(TAG, "sendUnsyncedListenings", e)
                    } else {
                        val errorPriority = Logger.Priority.ERROR
                        if (errorPriority >= Logger.minPriority) {
                            Logger.log(errorPriority, TAG, "sendUnsyncedListenings", e)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ListeningRepositoryImpl"
        private const val pendingState = "pending"
        private const val listenBatchLimit = 100
    }
}
