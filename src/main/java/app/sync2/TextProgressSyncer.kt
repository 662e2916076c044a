/*
 * Applies fetched text book progress through the reading sync API, marking each entry with the
 * SYNC source and passing the position through unchanged; loadItems just forwards syncTextbook's
 * result.
 */
package app.sync2

import app.progress.sync.ReadingProgress2
import app.progress.sync.ReadingProgressSyncApi
import com.lanvivan.data.sync.reading.ProgressSource
import javax.inject.Inject

class TextProgressSyncer @Inject constructor(
    private val repository: ReadingProgressSyncApi
) : ItemSyncer<TextBookItem> {

    private fun TextBookItem.toRemoteItem(): ReadingProgress2.BookProgress2 {
        return ReadingProgress2.BookProgress2(
            bookUuid = uuid,
            documentUuid = documentUuid,
            position = position,
            source = ProgressSource.SYNC,
            percent = percent
        )
    }

    override suspend fun loadItems(): Boolean {
        return repository.syncTextbook()
    }

    override suspend fun sendItems(items: List<TextBookItem>): Boolean {
        // Every item is sent even after a failure; the result is true only if each call succeeds
        // with flag set, and true for an empty list.
        return items.fold(true) { prevResult, currItem ->
            val updateRes = repository.syncContent(currItem.toRemoteItem()).getOrNull()
            prevResult && updateRes?.flag == true
        }
    }

}
