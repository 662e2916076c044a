package app.data.audio

/**
 * The suspending calls run off the caller's thread; the update method blocks.
 */
interface AudioProgressDao {
    suspend fun getByDocumentUuid(documentUuid: String): AudioProgressEntity?

    suspend fun insert(audioProgressEntity: AudioProgressEntity): Long

    fun updateAudiobookUuid(oldUuid: String, newUuid: String): Int
}
