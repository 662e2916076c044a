package com.yandex.messaging.internal.authorized.sync

import app.factories.CoroutineDispatchers
import com.yandex.messaging.Cancellable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The sync session that the sync controller starts once its socket is open: it starts at once, asks the server over
 * the socket who the user is (WhoamiSync), and finishes when the server answers for the user; a refusal or a
 * failure ends it with the whoami error, so the controller may start another. All of it runs on the logic looper,
 * where the controller's listener lives; cancelling the session drops the request still running.
 */
class SyncControllerImpl @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val whoamiSync: WhoamiSync,
) : SyncSessionFactory {

    override fun createSession(listener: SyncSessionFactory.SyncListener): Cancellable {
        listener.onSyncStarted()
        val session = CoroutineScope(dispatchers.logic).launch {
            try {
                whoamiSync.awaitWhoami()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener.onError(SyncController.SyncErrorSource.WHOAMI)
                return@launch
            }
            listener.onSyncFinished()
        }
        return Cancellable { session.cancel() }
    }
}
