package session

import java.util.UUID

/**
 * The id of the current search session, sent with each search event; a new session gets a new id.
 */
object SessionState {

    @Volatile
    private var sessionId: String = UUID.randomUUID().toString()

    @JvmStatic
    fun resetSession() {
        sessionId = UUID.randomUUID().toString()
    }

    @JvmStatic
    fun sessionId(): String = sessionId
}
