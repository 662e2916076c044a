package listener

import com.lanvivan.core.account.session.SessionInfo

/** Told when a user's session has been opened and stored; the opening waits for it. */
interface SessionOpeningListener {
    suspend fun onSessionOpened(session: SessionInfo)
}
