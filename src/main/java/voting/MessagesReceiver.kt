package voting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.Channel

/**
 * Receives the voting messages VotingBroadcaster sends (its action and permission) and hands them
 * over through [messages]. Written from its callers (VotingManager, ContextBoundFactory).
 */
class MessagesReceiver(
    private val context: Context,
    private val messageSerializer: VotingMessageSerializer
) {
    val messages = Channel<VotingMessage>(Channel.UNLIMITED)

    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val msg = intent.extras?.let { messageSerializer.deserialize(it) } ?: return
            messages.trySend(msg)
        }
    }

    /** Called on every processor access, so a second start does nothing. */
    fun start() {
        if (registered) return
        registered = true
        ContextCompat.registerReceiver(
            context.applicationContext, receiver, IntentFilter(ACTION),
            VotingBroadcaster.permission, null, ContextCompat.RECEIVER_EXPORTED
        )
    }

    fun stop() {
        if (!registered) return
        registered = false
        context.applicationContext.unregisterReceiver(receiver)
    }

    companion object {
        private const val ACTION = "com.yandex.messaging.calls.voting.VotingMsg"
    }
}
