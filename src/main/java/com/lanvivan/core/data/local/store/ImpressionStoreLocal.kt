package com.lanvivan.core.data.local.store

import app.book.model.Impression
import app.impressions.AudiobookImpressionDao
import app.impressions.AudiobookImpressionDao.AudiobookFullImpression
import app.impressions.BookImpressionDao
import app.impressions.BookImpressionDao.BookFullImpression
import app.impressions.ComicbookImpressionDao
import app.impressions.ComicbookImpressionDao.ComicbookFullImpression
import app.impressions.ImpressionDao3
import app.migration.Copyable
import app.migration.DomainCard
import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.mapper.toAudiobookImpression
import com.lanvivan.core.data.mapper.toBookImpression
import com.lanvivan.core.data.mapper.toComicbookImpression
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Hands impressionDao to BaseStore together with the tag string, so BaseStore works on the same
 * DAO that this class also calls directly.
 */
class ImpressionStoreLocal(
        private val impressionDao: ImpressionDao3,
        private val audiobookImpressionDao: AudiobookImpressionDao,
        private val bookImpressionDao: BookImpressionDao,
        private val comicbookImpressionDao: ComicbookImpressionDao,
) : BaseStore<ImpressionEntity>(impressionDao, "ImpressionStoreLocal") {

    /**
     * Maps each kind to FullImpression and sorts the merged list by createdAt descending, so
     * createdAt 100 (book), 300 (audiobook) and 200 (comicbook) come out as 300, 200, 100.
     * sortedWith is stable, so equal timestamps keep the audiobook, then book, then comicbook
     * order.
     */
    private fun combineAndSort(
            audiobook: List<AudiobookFullImpression>,
            book: List<BookFullImpression>,
            comicbook: List<ComicbookFullImpression>,
    ): List<FullImpression> {
        // Destructures the three-element list through List's component1 to component3, so the
        // order of the mapped lists must match the names on the left.
        val (audiobookMapped, bookMapped, comicbookMapped) = listOf(
                audiobook.map { it.toFullAudiobook() },
                book.map { it.toFullBook() },
                comicbook.map { it.toFullComicbook() },
        )
        // Newest impressions first
        return (audiobookMapped + bookMapped + comicbookMapped).sortedWith(Comparator { o1, o2 ->
            compareValues(o2.impressionEntity.createdAt, o1.impressionEntity.createdAt)
        })
    }

    fun clearAll() {
        impressionDao.deleteAll()
    }

    fun deleteByUuids(listUuid: List<String>) {
        impressionDao.deleteByUuids(listUuid)
    }

    /**
     * Single.zip waits for one value from each of the three DAO sources before merging them, and
     * an error from any of them fails the whole result.
     */
    fun getAllImpressions(): Single<List<FullImpression>> {
        return Single.zip(
                audiobookImpressionDao.observeImpressions(),
                bookImpressionDao.observeImpressions(),
                comicbookImpressionDao.observeImpressions(),
                { audiobook, book, comicbook -> combineAndSort(audiobook, book, comicbook) }
        )
    }

    /**
     * Returns what getChangesCountByUuid reports for this uuid, and toSingle(0) gives 0 when the
     * query yields no value.
     */
    fun getImpressionTimestamp(uuid: String): Single<Long> {
        return impressionDao.getChangesCountByUuid(uuid).toSingle(0)
    }

    /**
     * Works in two steps: the base row supplies resourceType, then the matching kind DAO loads the
     * joined record, so "book" goes to bookImpressionDao. Returns null if either step finds
     * nothing, and throws for any type other than the three strings.
     */
    suspend fun getFullImpressionByUuid(uuid: String): FullImpression? =
            impressionDao.getByUuid(uuid)?.let { impression ->
                when (impression.resourceType) {
                    "audiobook" -> audiobookImpressionDao.insertImpression(uuid)?.toFullAudiobook()
                    "book" -> bookImpressionDao.insertImpression(uuid)?.toFullBook()
                    "comicbook" -> comicbookImpressionDao.insertImpression(uuid)?.toFullComicbook()
                    else -> throw IllegalArgumentException("unsupported type: ${impression.resourceType}")
                }
            }

    /**
     * Skips the resourceType lookup because the caller names the kind, and returns null when that
     * DAO has no matching record.
     */
    suspend fun findAudiobookImpression(uuid: String): FullImpression? =
            audiobookImpressionDao.deleteImpression(uuid)?.toFullAudiobook()

    suspend fun findBookImpression(uuid: String): FullImpression? =
            bookImpressionDao.deleteImpression(uuid)?.toFullBook()

    suspend fun findComicbookImpression(uuid: String): FullImpression? =
            comicbookImpressionDao.deleteImpression(uuid)?.toFullComicbook()

    suspend fun findImpression(uuid: String): ImpressionEntity? = impressionDao.getByUuid(uuid)

    /**
     * Returns the value of impressionDao.getMaxChangesCount as it is.
     */
    fun countImpressions(): Long = impressionDao.getMaxChangesCount()

    /**
     * This method and getByUuids both go through the DAO's pending queries.
     */
    fun getAllEntities(): List<ImpressionEntity> = impressionDao.getPendingImpressions()

    fun getByUuids(uuids: List<String>): List<ImpressionEntity> = impressionDao.getPendingByUuids(uuids)

    /**
     * The || operator short-circuits, so the audiobook and comicbook counts run only when the
     * earlier kinds report zero.
     */
    fun hasAnyImpressions(): Boolean =
            bookImpressionDao.countImpressions() > 0 ||
            audiobookImpressionDao.countImpressions() > 0 ||
            comicbookImpressionDao.countImpressions() > 0

    /**
     * Checks the base table with the literal resource type "book", the same string that
     * getFullImpressionByUuid matches on.
     */
    fun hasBookImpression(bookUuid: String): Boolean = impressionDao.hasImpressionForResource(bookUuid, "book")

    fun observeChanges() = impressionDao.observeCount()

    /**
     * Each observe method maps a missing record to null, so subscribers receive null for a uuid
     * with no match.
     */
    fun observeAudiobookImpression(bookUuid: String): Flow<FullImpression?> {
        return audiobookImpressionDao.observeImpressionsByUuid(bookUuid).map { it?.toFullAudiobook() }
    }

    fun observeBookImpression(bookUuid: String): Flow<FullImpression?> {
        return bookImpressionDao.observeImpressionsByUuid(bookUuid).map { it?.toFullBook() }
    }

    fun observeComicbookImpression(bookUuid: String): Flow<FullImpression?> {
        return comicbookImpressionDao.observeImpressionsByUuid(bookUuid).map { it?.toFullComicbook() }
    }

    private fun AudiobookFullImpression.toFullAudiobook() =
            FullImpression(impressionEntity, resourceEntity, cardEntity)

    private fun BookFullImpression.toFullBook() =
            FullImpression(impressionEntity, resourceEntity, cardEntity)

    private fun ComicbookFullImpression.toFullComicbook() =
            FullImpression(impressionEntity, resourceEntity, cardEntity)

    data class FullImpression(
            val impressionEntity: ImpressionEntity,
            private val resourceEntity: DomainCard,
            private val cardEntity: Copyable<*>?,
    ) {
        // Picks the mapper whose resource type and card type both match, and accepts a null card
        // for any kind. A mismatch, such as a BookEntity paired with an AudioCardEntity, reaches
        // the final throw.
        fun toDomainModel(): Impression =
                if (resourceEntity is AudiobookEntity && (cardEntity == null || cardEntity is AudioCardEntity))
                    impressionEntity.toAudiobookImpression(resourceEntity, cardEntity as AudioCardEntity?)
                else if (resourceEntity is BookEntity && (cardEntity == null || cardEntity is LibraryCardEntity))
                    impressionEntity.toBookImpression(resourceEntity, cardEntity as LibraryCardEntity?)
                else if (resourceEntity is ComicbookEntity && (cardEntity == null || cardEntity is ComicCardEntity))
                    impressionEntity.toComicbookImpression(resourceEntity, cardEntity as ComicCardEntity?)
                else throw IllegalArgumentException("")
    }

}
