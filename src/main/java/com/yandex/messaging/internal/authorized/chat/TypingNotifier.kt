/*
 * Sends rate-limited typing notifications for one chat over the messenger connection. On creation
 * it registers with ConnectionHolder, then keeps the ConnectionRequestSink while a connection is
 * open and clears it on close. sendTypingIfNeeded sends nothing without a sink and at most one
 * Typing message per two-second window. Construction and sending are asserted to run on the logic
 * handler's looper.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Handler
import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.Typing
import com.yandex.messaging.internal.authorized.connection.ConnectionHolder
import com.yandex.messaging.internal.authorized.connection.ConnectionRequestSink
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import javax.inject.Named
import app.common.TimeProvider

class TypingNotifier @Inject constructor(
    @param:Named("messenger_logic") private val logicHandler: Handler,
    private val clock: TimeProvider,
    private val persistentChat: PersistentChat,
    private val connectionHolder: ConnectionHolder
) : ConnectionHolder.ConnectionHolderListener {

    private var harvester: ConnectionRequestSink? = null
    /**
     * Starting one interval in the past lets the first call send at once: at wall time 0, 0 -
     * (-2000) = 2000 passes the check.
     */
    private var lastTypingSentAt = -TYPING_INTERVAL_MS

    fun sendTypingIfNeeded() {
        Assertions.assertSame(logicHandler.looper, Looper.myLooper())
        harvester ?: return

        val wallTime = clock.wallTimeMillis()
        // For example, if the last send was at 10000, a call at 11500 is skipped and a call at
        // 12000 sends.
        if (wallTime - lastTypingSentAt >= TYPING_INTERVAL_MS) {
            lastTypingSentAt = wallTime
            harvester!!.sendMessage(
                ClientMessage(
                    typing =
                    Typing(
                        chatId = persistentChat.chatId
                    )
                )
            )
        }
    }

    override fun onConnectionOpened(harvester: ConnectionRequestSink) {
        this.harvester = harvester
    }

    override fun onConnectionClosed() {
        harvester = null
    }

    init {
        Assertions.assertSame(logicHandler.looper, Looper.myLooper())
        connectionHolder.addListener(this)
    }

    companion object {

        // Minimum interval between two typing notifications.
        private const val TYPING_INTERVAL_MS = 2000L
    }
}
