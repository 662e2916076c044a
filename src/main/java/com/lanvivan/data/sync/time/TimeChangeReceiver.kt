package com.lanvivan.data.sync.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Listens for system events that indicate the device clock or timezone has changed:
 * - [Intent.ACTION_TIME_CHANGED]
 * - [Intent.ACTION_TIMEZONE_CHANGED]
 *
 * When a change is detected, enqueues a one-time [NtpSyncWorker].
 *
 * Registered dynamically via [register].
 */
class TimeChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives a null action, which is not in the set, so nothing is enqueued.
        if (intent?.action in timeChangeActions) {
            NtpSyncWorker.enqueueOneTime(context)
        }
    }

    companion object {
        private val timeChangeActions = setOf(
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
        )

        fun register(context: Context): TimeChangeReceiver {
            val receiver = TimeChangeReceiver()
            val filter = IntentFilter().apply {
                timeChangeActions.forEach(::addAction)
            }
            // From API 33 a dynamically registered receiver must state its export flag; these are
            // system broadcasts, so it stays unexported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    receiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED,
                )
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                context.registerReceiver(receiver, filter)
            }
            // The receiver is returned so the caller can unregister it; it only lives as long as
            // the registering context.
            return receiver
        }
    }
}
