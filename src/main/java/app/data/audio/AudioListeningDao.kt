package app.data.audio

/**
 * Listening log rows; Room's implementation ([AudioListeningDaoImpl]) runs each call off the
 * caller's thread.
 */
interface AudioListeningDao {
    suspend fun deleteByIds(collection: Collection<AudioListeningEntity>): Int

    suspend fun getRecent(limit: Int): List<AudioListeningEntity>

    suspend fun insert(audioListeningEntity: AudioListeningEntity): Long
}
