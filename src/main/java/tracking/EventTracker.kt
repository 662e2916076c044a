package tracking

/**
 * Receives what happens in one comics reader session: the reader's fragment tells it whether
 * the comicbook's pages loaded.
 */
interface EventTracker {

    fun trackLoadSuccess()

    fun trackLoadError(error: Throwable?)
}
