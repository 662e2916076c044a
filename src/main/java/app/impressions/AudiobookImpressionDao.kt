/*
 * Reads and writes audiobook impressions through Room, which generates each abstract query. The
 * list query joins every impression to its audiobook and, if one exists, its audio card, newest
 * first, and the count uses the same audiobook join. Inserts tag rows 'Audiobook', while the
 * delete and the existence check match on uuid whatever the type.
 */
package app.impressions

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Query
import androidx.room.Transaction

import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

@Dao
abstract class AudiobookImpressionDao {
    @Transaction
    @Query(
        """
            SELECT * FROM ImpressionEntity impression 
            INNER JOIN AudiobookEntity audiobook on audiobook.cardUuid = impression.uuid
            LEFT JOIN AudioCardEntity card on card.record_uuid = impression.uuid AND card.record_type = 'Audiobook'
            ORDER BY impression.createdAtTimestamp DESC
            """
    )
    /**
     * The inner join drops impressions that have no AudiobookEntity, and the card join also needs
     * record_type 'Audiobook', so a missing or differently typed card leaves cardEntity null.
     */
    abstract fun observeImpressions(): Single<List<AudiobookFullImpression>>

    @Query("SELECT COUNT(*) FROM ImpressionEntity impression INNER JOIN AudiobookEntity audiobook ON audiobook.cardUuid = impression.uuid")
    abstract fun countImpressions(): Int

    /**
     * If uuid collides with a unique key, SQLite deletes the old row before inserting, so any
     * column not listed here goes back to its default.
     */
    @Query("INSERT OR REPLACE INTO ImpressionEntity (uuid, type) VALUES (:uuid, 'Audiobook')")
    abstract suspend fun insertImpression(uuid: String): AudiobookFullImpression?

    @Query("DELETE FROM ImpressionEntity WHERE uuid = :uuid")
    abstract suspend fun deleteImpression(uuid: String): AudiobookFullImpression?

    @Query("SELECT EXISTS (SELECT 1 FROM ImpressionEntity where uuid = :uuid) as hasImpression ")
    abstract fun observeImpressionsByUuid(uuid: String): Flow<AudiobookFullImpression?>

    data class AudiobookFullImpression(
        @Embedded val impressionEntity: ImpressionEntity,
        @Embedded val resourceEntity: AudiobookEntity,
        @Embedded val cardEntity: AudioCardEntity?,
    )
}
