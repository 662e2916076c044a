package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app's in-process broadcasts (sent by [BroadcastSender]) as flows.
 */
object BroadcastFlows {

    /** The intents matching [filter]; the receiver is registered while the flow is collected. */
    fun receive(context: Context, filter: IntentFilter): Flow<Intent> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(intent)
            }
        }
        val manager = LocalBroadcastManager.getInstance(context)
        manager.registerReceiver(receiver, filter)
        awaitClose { manager.unregisterReceiver(receiver) }
    }
}
