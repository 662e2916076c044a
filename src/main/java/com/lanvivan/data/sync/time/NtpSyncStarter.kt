package com.lanvivan.data.sync.time

import android.content.Context

/**
 * Initializes the NTP sync pipeline.
 *
 * Registers the [TimeChangeReceiver] for system clock/timezone events and
 * enqueues both the periodic hourly [NtpSyncWorker] and an immediate one-shot.
 */
object NtpSyncStarter {
    /**
     * The receiver goes first so a clock change during startup still triggers a sync; the one-shot
     * gives a sync right away instead of waiting an hour.
     */
    fun start(context: Context) {
        TimeChangeReceiver.register(context)
        NtpSyncWorker.enqueuePeriodic(context)
        NtpSyncWorker.enqueueOneTime(context)
    }
}
