package timespentapi

/** Gives the id of the reading (listening, viewing) session a progress report belongs to. */
interface ConsumptionSessionManager {

    /** The current session's id for [bookUuid]; another book or a long pause starts a new session. */
    fun getSessionId(bookUuid: String): String

    /** Starts a new session. */
    fun resetSession()
}
