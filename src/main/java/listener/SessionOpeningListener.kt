package listener

import com.lanvivan.core.account.session.SessionInfo

/** Told when a user's session has been opened and stored. */
fun interface SessionOpeningListener {
    fun onSessionOpened(session: SessionInfo)
}
