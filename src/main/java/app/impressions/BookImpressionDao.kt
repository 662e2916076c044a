/*
 * Holds the book version of the impression queries, run through Room-generated code. The list
 * joins each impression to its BookEntity and to any library card, newest first, and Room fills
 * BookFullImpression from the joined columns. The count uses the same book join, inserts tag rows
 * 'Book', and the delete and the existence check match on uuid only.
 */
package app.impressions

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Query
import androidx.room.Transaction

import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

@Dao
abstract class BookImpressionDao {
    @Transaction
    @Query(
        """
            SELECT * FROM ImpressionEntity impression 
            INNER JOIN BookEntity book on book.cardUuid = impression.uuid
            LEFT JOIN LibraryCardEntity card on card.record_uuid = impression.uuid
            ORDER BY impression.createdAtTimestamp DESC
            """
    )
    /**
     * This card join has no record_type filter, unlike the audio and comic ones, so any library
     * card whose record_uuid equals the impression uuid attaches.
     */
    abstract fun observeImpressions(): Single<List<BookFullImpression>>

    /**
     * The join yields one row per matching book, so an impression without a BookEntity is not
     * counted.
     */
    @Query("SELECT COUNT(*) FROM ImpressionEntity impression INNER JOIN BookEntity book ON book.cardUuid = impression.uuid")
    abstract fun countImpressions(): Int

    @Query("INSERT OR REPLACE INTO ImpressionEntity (uuid, type) VALUES (:uuid, 'Book')")
    abstract suspend fun insertImpression(uuid: String): BookFullImpression?

    @Query("DELETE FROM ImpressionEntity WHERE uuid = :uuid")
    abstract suspend fun deleteImpression(uuid: String): BookFullImpression?

    @Query("SELECT EXISTS (SELECT 1 FROM ImpressionEntity where uuid = :uuid) as hasImpression ")
    abstract fun observeImpressionsByUuid(uuid: String): Flow<BookFullImpression?>

    data class BookFullImpression(
        @Embedded val impressionEntity: ImpressionEntity,
        @Embedded val resourceEntity: BookEntity,
        @Embedded val cardEntity: LibraryCardEntity?,
    )
}
