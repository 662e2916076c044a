package com.yandex.messaging.internal.authorized.sync

import javax.inject.Inject

/**
 * Stand-in (msgsync21): the keep-alive sender that tells the messenger server the user is online
 * while a socket session asks for it (SyncController: sendOnline when such a session opens,
 * updateOnline when one closes and others still want it). The server can't be had and the protocol
 * in the tree (ClientMessage) carries no presence message, so both calls only keep the state.
 */
class AvailabilitySnippetComicBookFragment @Inject constructor() {

    var isOnlineSent = false
        private set

    fun sendOnline() {
        isOnlineSent = true
    }

    fun updateOnline() {
        isOnlineSent = true
    }
}
