/*
 * Holds a ConnectionObservable, a Handler bound to the main looper and a two-minute delay constant
 * for connection syncing.
 */
package com.yandex.messaging.internal

import android.os.Handler
import android.os.Looper
import app.duration.Duration2
import javax.inject.Inject

class ConnectionSyncHandler @Inject constructor(
        private val syncedConnectionObservable: ConnectionObservable
) {
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private val SYNC_DELAY = Duration2.millisOf(minutes = 2)
    }
}
