/*
 * Uploads serial reading progress. Each TextSerialItem is turned into a SerialProgress tagged with
 * the SYNC source and sent through SerialReadingProgressRepository, one item at a time.
 */
package app.sync2

import app.progress.sync.ReadingProgress2
import com.lanvivan.data.sync.reading.ProgressSource
import javax.inject.Inject
import serialprogress.SerialReadingProgressRepository

class ProgressUploader @Inject constructor(
    private val repository: SerialReadingProgressRepository,
) : ItemSyncer<TextSerialItem> {

    override suspend fun loadItems(): Boolean {
        return repository.logout() == true
    }

    override suspend fun sendItems(items: List<TextSerialItem>): Boolean {
        // Every item is sent even after one fails, because map finishes before all runs. A failed
        // call or updated=false counts as false, and an empty list returns true.
        return items.map { item ->
            repository.syncProgress(item.toServerItem())
                .map { it.updated }
                .getOrDefault(false)
        }
            .all { it }
    }

    private fun TextSerialItem.toServerItem(): ReadingProgress2.SerialProgress {
        return ReadingProgress2.SerialProgress(
            serialUuid = uuid,
            episodeUuid = episodeUuid,
            episodeDocumentUuid = episodeDocumentUuid,
            episodeNumber = episodeNumber,
            position = position,
            source = ProgressSource.SYNC,
            percent = percent,
        )
    }
}
