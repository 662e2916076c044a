/*
 * Implements ItemSyncer for comic book items. loadItems returns whatever repository.sendPending()
 * gives. sendItems applies each item as a ViewingProgress and yields true only when every result
 * is present and marked updated; an empty list gives true.
 */
package app.progress

import app.sync2.ComicBookItem
import app.sync2.ItemSyncer
import com.lanvivan.data.sync.comic.ComicProgressSource
import javax.inject.Inject

class ComicProgressPusher @Inject constructor(
    private val repository: ProgressRepository
) : ItemSyncer<ComicBookItem> {

    /**
     * Every pushed item is tagged with the SYNC source.
     */
    private fun ComicBookItem.toProgress() = ViewingProgress(
        uuid, documentUuid, position, ComicProgressSource.SYNC, percent
    )

    override suspend fun loadItems() = repository.sendPending()

    // every item is saved, even after an earlier one was not updated
    override suspend fun sendItems(items: List<ComicBookItem>): Boolean =
        items
            .fold(true) { result, item ->
                repository.applyUpdate(item.toProgress()).getOrNull()?.updated == true && result
            }
}
