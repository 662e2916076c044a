package app.progress

/**
 * Saves how far a reader got in [T]: the page [position] in the document [documentUuid], the
 * reading time counted since the last save and the consumption session it belongs to.
 */
interface ProgressSaver<T> {

    suspend fun saveProgress(
        content: T,
        position: Int,
        documentUuid: String,
        readingTime: Long,
        sessionUuid: String,
    )
}
