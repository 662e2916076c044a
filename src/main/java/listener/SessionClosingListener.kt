package listener

import io.reactivex.Completable

/** Asked to finish its work for the session before the session is closed; closing waits for it. */
fun interface SessionClosingListener {
    fun onSessionClosing(): Completable
}
