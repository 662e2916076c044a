package app.comics

/**
 * Progress rows keyed by comic UUID.
 */
interface ComicProgressDao {
    suspend fun findByComicUuid(comicUuid: String): ComicProgressEntity?

    suspend fun insertProgress(entity: ComicProgressEntity): Long

    /**
     * Blocking call returning the number of rows rewritten; must not run inside a suspending
     * transaction.
     */
    fun updateComicUuid(oldUuid: String, newUuid: String): Int
}
