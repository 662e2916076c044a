package com.yandex.messaging.internal.authorized.sync

import javax.inject.Inject

/**
 * Stand-in (msgsync21): the push token sync that SyncController tells when the last socket session
 * closes (onSocketClosed). The messenger server can't be had and the tree holds no request for it,
 * so the call only notes the closed socket.
 */
class ChatProfileAction @Inject constructor() {

    var isSocketClosed = false
        private set

    fun onSocketClosed() {
        isSocketClosed = true
    }
}
