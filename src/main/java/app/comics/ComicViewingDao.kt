/*
 * Declares storage of comic viewings: add one, fetch a limited batch, delete a collection.
 */
package app.comics

interface ComicViewingDao {
    suspend fun deleteViewings(collection: Collection<ComicViewingEntity>): Int

    suspend fun insertViewing(comicViewingEntity: ComicViewingEntity): Long

    suspend fun getOldest(limit: Int): List<ComicViewingEntity>
}
