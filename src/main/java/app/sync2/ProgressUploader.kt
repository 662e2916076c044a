package app.sync2

import app.progress.repository.ProgressRepository
import app.progress.sync.ReadingProgress2
import com.lanvivan.data.sync.reading.ProgressSource
import javax.inject.Inject

class ProgressUploader @Inject constructor(
    private val repository: ProgressRepository,
) : ItemSyncer<TextSerialItem> {

    override suspend fun loadItems(): List<TextSerialItem> {
        return repository.getItems()
    }

    override suspend fun sendItems(items: List<TextSerialItem>): Boolean {
        // Every item is sent, even after an earlier one fails, and the result is true only if all
        // succeed. A failed call counts as false, and an empty list gives true.
        return items.map { item ->
            repository.sendProgress(item.toServerItem())
                .map { it.isSuccessful }
                .getOrDefault(false)
        }
            .all { it }
    }

    /**
     * Maps the local item to the server model, always marking the source as SYNC.
     */
    private fun TextSerialItem.toServerItem(): ReadingProgress2.SerialProgress {
        return ReadingProgress2.SerialProgress(
            uuid = uuid,
            episodeUuid = episodeUuid,
            episodeDocumentUuid = episodeDocumentUuid,
            episodeNumber = episodeNumber,
            position = position,
            source = ProgressSource.SYNC,
            percent = percent,
        )
    }
}
