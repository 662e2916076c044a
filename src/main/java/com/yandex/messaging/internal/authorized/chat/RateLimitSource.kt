/*
 * Counts a remaining-seconds value down by one each second on a Handler and pushes every new value
 * to its subscribers. setRemainingSeconds starts or restarts the countdown. Each change notifies
 * the listeners and schedules the next one-second tick, and the count stops at zero. New
 * subscribers get the current value immediately. Pending ticks are dropped when the lifecycle
 * dispatcher fires.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Handler
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import subscriptions.Subscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class RateLimitSource @Inject constructor(
    profileRemovedDispatcher: LifecycleDispatcher
) {
    /**
     * The no-argument Handler is bound to the looper of the constructing thread, so every tick
     * runs there.
     */
    private val handler = Handler()
    private var remainingSeconds = 0L
    private val listeners = mutableListOf<TickSubscription>()

    private val tickRunnable = Runnable {
        tick()
    }

    init {
        profileRemovedDispatcher.register {
            cancelPendingTicks()
        }
    }

    private fun cancelPendingTicks() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun notifyListeners(tickSeconds: Long) {
        // Iterates over a copy, so a listener that closes its subscription during notification
        // does not modify the list being walked.
        listeners.toList().forEach { it.notifyTick(tickSeconds) }
    }

    private fun tick() {
        // Zero is the floor. A tick at zero does nothing and schedules no further tick.
        if (remainingSeconds == 0L) return

        updateRemainingSeconds(remainingSeconds - 1)
    }


    private fun updateRemainingSeconds(remainingSeconds: Long) {
        // Setting the value it already has is ignored: there is no notification and the running
        // one-second timer is not restarted.
        if (this.remainingSeconds == remainingSeconds) return

        this.remainingSeconds = remainingSeconds

        notifyListeners(remainingSeconds)

        // reset state
        handler.removeCallbacksAndMessages(null)

        // Example: setRemainingSeconds(3) notifies 3, then 2, 1 and 0 at one-second steps. The
        // tick posted after 0 sees zero and stops.
        handler.postDelayed(tickRunnable, TimeUnit.SECONDS.toMillis(1))
    }

    fun setRemainingSeconds(remainingSeconds: Long) {
        updateRemainingSeconds(remainingSeconds)
    }

    fun addListener(listener: TickListener): Subscription {
        return TickSubscription(listener)
    }

    private inner class TickSubscription(
        private var listener: TickListener?
    ) : Subscription {
        /**
         * Registers the subscription and immediately delivers the current remaining seconds to the
         * listener.
         */
        init {
            listeners.add(this)
            notifyTick(remainingSeconds)
        }

        fun notifyTick(tickSeconds: Long) {
            listener?.onTick(tickSeconds)
        }

        /**
         * The listener is cleared and the subscription is removed from the list.
         */
        override fun close() {
            // The listener is nulled first, so a notification from a copied list that is still in
            // progress reaches nobody.
            listener = null
            listeners.remove(this)
        }
    }

    fun interface TickListener {
        fun onTick(remainingSeconds: Long)
    }
}
