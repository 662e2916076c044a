/*
 * Uploads unsynced listenings through the V3 and V2 repositories in parallel on the IO dispatcher.
 * Each upload's exception is caught and logged under its own key, so sendUnsyncedListenings
 * returns normally once both coroutines finish, whether or not either succeeded.
 */
package app.listening

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.ListeningRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ListeningSyncer @Inject constructor(
    private val listeningV2Repository: ListeningRepository,
    private val listeningV3Repository: ListeningV3Repository,
) : SendUnsyncedListeningUseCase {
    override suspend fun sendUnsyncedListenings() {
        withContext(Dispatchers.IO) {
            // Both uploads run independently; a failure in one does not cancel the other
            supervisorScope {
                launch {
                    // runCatching catches every Throwable, including CancellationException, so a
                    // cancelled upload is also logged as an error.
                    runCatching {
                        listeningV3Repository.sendUnsyncedListenings()
                    }.onFailure {
                        Logger.e(Logger.Priority.ERROR, "error/sync/sendUnsyncedListeningsV3Error", null, it)
                    }
                }

                launch {
                    runCatching {
                        listeningV2Repository.sendUnsyncedListenings()
                    }.onFailure {
                        Logger.e(Logger.Priority.ERROR, "error/sync/sendUnsyncedListeningsV2Error", null, it)
                    }
                }
            }
        }
    }
}
