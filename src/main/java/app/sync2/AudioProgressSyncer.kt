/*
 * Applies fetched audio book progress to the local listening repository, marking each entry with
 * the SYNC source; loadItems just forwards the repository's result.
 */
package app.sync2

import app.listening.ListeningProgress
import app.listening.ListeningProgressRepository
import com.lanvivan.data.sync.audio.AudioProgressSource
import javax.inject.Inject

class AudioProgressSyncer @Inject constructor(
    private val repository: ListeningProgressRepository
) : ItemSyncer<AudioBookItem> {

    private fun AudioBookItem.toRepositoryItem(): ListeningProgress {
        return ListeningProgress(
            audiobookUuid = uuid,
            documentUuid = documentUuid,
            position = position,
            source = AudioProgressSource.SYNC,
            percent = percent
        )
    }

    override suspend fun loadItems(): Boolean {
        return repository.getLastAudiobookProgress()
    }

    override suspend fun sendItems(items: List<AudioBookItem>): Boolean {
        // Every item is sent even after a failure, since the call runs before the && check; the
        // result is true only if each update succeeds with finished set, and true for an empty
        // list.
        return items.fold(true) { prevResult, currItem ->
            val updateRes = repository.syncProgress(currItem.toRepositoryItem()).getOrNull()
            prevResult && updateRes?.finished == true
        }
    }

}
