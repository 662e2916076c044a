/*
 * Holds the comic book impression queries, run through Room-generated code. The list returns every
 * impression newest first, with its comicbook and its 'Comicbook' card where they exist. The
 * count, insert, delete and existence check follow the other impression DAOs, and inserts are
 * tagged 'Comicbook'.
 */
package app.impressions

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Query
import androidx.room.Transaction

import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

@Dao
abstract class ComicbookImpressionDao {
    @Transaction
    @Query(
        """
            SELECT * FROM ImpressionEntity impression 
            LEFT JOIN ComicbookEntity comicbook on comicbook.cardUuid = impression.uuid
            LEFT JOIN ComicCardEntity card on card.record_uuid = impression.uuid AND card.record_type = 'Comicbook'
            ORDER BY impression.createdAtTimestamp DESC
            """
    )
    /**
     * Both joins are LEFT joins, so impressions without a ComicbookEntity still produce rows,
     * unlike the inner-joined count. For example, five impressions with three comicbooks give five
     * rows here but a count of three.
     */
    abstract fun observeImpressions(): Single<List<ComicbookFullImpression>>

    @Query("SELECT COUNT(*) FROM ImpressionEntity impression INNER JOIN ComicbookEntity comicbook ON comicbook.cardUuid = impression.uuid")
    abstract fun countImpressions(): Int

    @Query("INSERT OR REPLACE INTO ImpressionEntity (uuid, type) VALUES (:uuid, 'Comicbook')")
    abstract suspend fun insertImpression(uuid: String): ComicbookFullImpression?

    @Query("DELETE FROM ImpressionEntity WHERE uuid = :uuid")
    abstract suspend fun deleteImpression(uuid: String): ComicbookFullImpression?

    @Query("SELECT EXISTS (SELECT 1 FROM ImpressionEntity where uuid = :uuid) as hasImpression ")
    abstract fun observeImpressionsByUuid(uuid: String): Flow<ComicbookFullImpression?>

    /**
     * Room fills each embedded entity from the same SELECT * row, matching columns by name.
     */
    data class ComicbookFullImpression(
        @Embedded val impressionEntity: ImpressionEntity,
        @Embedded val resourceEntity: ComicbookEntity,
        @Embedded val cardEntity: ComicCardEntity?,
    )
}
