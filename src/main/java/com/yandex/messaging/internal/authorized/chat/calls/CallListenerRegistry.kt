/*
 * Takes a looper and a call, and in its constructor builds three listener objects with no
 * overridden members: one for the call, one for the media transport connection and one for media
 * call state. It then removes the call listener from the call and reads the call's media state.
 */
package com.yandex.messaging.internal.authorized.chat.calls

import android.os.Looper
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.calls.call.CallListenerAdapter
import media.MediaConnection
import media.MediaTransport

class CallListenerRegistry(
    looper: Looper,
    private val call: Call
) {
    private val looper = looper
    private val callListener: CallListenerAdapter
    private val transportListener: MediaTransport.ConnectionListenerAdapter
    private val mediaListener: MediaConnection.CallStateListener
    private var pendingCalls = mutableListOf<Any>()

    init {
        callListener = object : CallListenerAdapter() {
        }
        transportListener = object : MediaTransport.ConnectionListenerAdapter() {
        }
        mediaListener = object : MediaConnection.CallStateListener {
        }
        call.removeListener(callListener)
        call.mediaState
        // The constructor never completes normally.
        throw NullPointerException()
    }
}
