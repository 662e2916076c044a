/*
 * Turns Android broadcasts matching a filter into a cold Flow: each collection registers its own
 * receiver, and that receiver stays registered until the collection ends.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.platform.registerReceiverCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object ReceiverFlow {
    public fun broadcastFlow(context: Context, intentFilter: IntentFilter, exported: Boolean = false): Flow<Intent> =
        callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    // trySend does not suspend, which matters because onReceive runs outside the
                    // coroutine; if the callbackFlow buffer is full, the intent is dropped.
                    trySend(intent)
                }
            }
            context.registerReceiverCompat(receiver, intentFilter, exported)

            // Suspends the producer for as long as the collector is active; when collection is
            // cancelled, this block unregisters the receiver.
            awaitClose {
                context.unregisterReceiver(receiver)
            }
        }
}
