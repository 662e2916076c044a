/*
 * Runs the version-3 step of the impression sync migration. Remote impressions are grouped by
 * their resourceType string, and each impression's raw resource is parsed into a book, audiobook
 * or comicbook model and turned into a link entity. Each group is then passed to the matching
 * local store. Groups are handled in the order their type first appears, and the first failing
 * store call ends the pass with false, after earlier groups were already applied.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.AudiobookUuidPair
import com.lanvivan.core.data.local.entity.table.BookUuidPair
import com.lanvivan.core.data.local.entity.table.ComicbookUuids
import com.lanvivan.core.data.local.entity.table.TableMarker
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ImpressionStoreLocal
import com.lanvivan.core.data.mapper.ContentJsonParser
import com.lanvivan.core.data.mapper.toAudiobookLinkEntity
import com.lanvivan.core.data.mapper.toBookLinkEntity
import com.lanvivan.core.data.mapper.toComicbookLinkEntity
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.ImpressionModel
import javax.inject.Inject

class ImpressionInitUuidMigration @Inject constructor(
    private val impressionStoreLocal: ImpressionStoreLocal,
    private val bookStoreLocal: BookStoreLocal,
    private val audiobookStoreLocal: AudiobookStore,
    private val comicbookStoreLocal: ComicbookStoreLocal,
) : CardSynchronizer<ImpressionModel> {

    override fun needsLocalMigration(currentVersion: Int, targetVersion: Int): Boolean {
        // The step is skipped unless the version moves from below 3 to exactly 3 and at least one
        // impression is stored locally.
        return currentVersion < 3 &&
                targetVersion == 3 &&
                impressionStoreLocal.hasAnyImpressions()
    }

    override fun migrateRemote(
        remote: List<ImpressionModel>,
        currentVersion: Int,
        targetVersion: Int,
    ): Boolean {
        if (currentVersion < 3 && targetVersion == 3) {
            return migrateInitUuids(remote)
        }

        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun migrateInitUuids(remote: List<ImpressionModel>): Boolean {
        val remoteGroups = remote.groupBy { it.resourceType }
        // An impression whose resource parses to none of the three models maps to null and is
        // dropped, so a group can end up empty. This mapping runs before the try, so its
        // exceptions are not turned into a false result.
        val updates: Map<String?, List<TableMarker>> = remoteGroups.mapValues { (_, models) ->
            models.mapNotNull { model -> mapToUpdate(model) }
        }

        try {
            // The casts are unchecked because of erasure. They assume that the entities parsed
            // from a group match its resourceType, and a mismatch would surface only as a
            // ClassCastException when the store reads an element, which the catch below turns into
            // false. A null or unlisted type, such as the key null, falls to else, calls no store
            // and logs 0 updated.
            updates.forEach { (resourceType, updates) ->
                val updated = when (resourceType) {
                    "book" -> bookStoreLocal.countByUuids(updates as List<BookUuidPair>)
                    "audiobook" -> audiobookStoreLocal.countByUuids(updates as List<AudiobookUuidPair>)
                    "comicbook" -> comicbookStoreLocal.deleteComicbooks(updates as List<ComicbookUuids>)
                    else -> 0
                }

                Logger.d(
                    TAG,
                    "initUuidUpdates = ${updates.size} updated $updated type $resourceType"
                )
            }
        } catch (e: Throwable) {
            Logger.e("error/sync/impression/addInitUuidsFailed", null, e)
            return false
        }

        return true
    }

    private fun mapToUpdate(remote: ImpressionModel): TableMarker? {
        val cardModel = ContentJsonParser.parseRaw(remote.resource, remote.resourceType)

        return when (cardModel) {
            is BookModel -> cardModel.toBookLinkEntity()
            is AudiobookModel -> cardModel.toAudiobookLinkEntity()
            is ComicbookModel -> cardModel.toComicbookLinkEntity()
            else -> null
        }
    }

    companion object {
        private const val TAG = "AddImpressionBookInitUuidMigration"
    }
}
