/*
 * Runs one reasons fetch per session. On creation a session reads the device locales, starts the
 * request on the logic looper, and delivers the result to its listener through the handler made on
 * the constructing thread. Closing clears the listener at once and posts the cancel to the logic
 * looper, so a result that arrives after close is dropped.
 */
package com.yandex.messaging.internal.calls.feedback

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.entities.feedback.FeedbackReasonsData
import common.Subscription
import javax.inject.Inject
import javax.inject.Named

internal class FeedbackReasonsController @Inject constructor(
    private val context: Context,
    @Named("messenger_logic")
    logicLooper: Looper,
    private val api: FeedbackApi
) {

    /**
     * Handler() binds to the constructing thread's looper, so the controller must be created on a
     * looper thread; results are delivered there.
     */
    private val mainHandler = Handler()
    private val logicHandler = Handler(logicLooper)

    fun createSession(listener: ReasonsListener): Subscription =
        ReasonsSession(listener)

    interface ReasonsListener {
        fun onReasonsReceived(reasons: FeedbackReasonsData)
    }

    private inner class ReasonsSession(private var listener: ReasonsListener?) : Subscription {

        private var call: Cancellable? = null

        init {
            val configuration = context.resources.configuration
            val locales = ConfigurationCompat.getLocales(configuration)
            // Locales are read on the creating thread, but the fetch is posted, so call is only
            // ever written on the logic looper.
            logicHandler.post { startFetch(locales) }
        }

        private fun startFetch(locales: LocaleListCompat) {
            call = api.fetchReasons(locales, ReasonsListenerForwarder())
        }

        private fun deliverReasons(reasons: FeedbackReasonsData) {
            listener?.onReasonsReceived(reasons)
        }

        private fun cancelCall() {
            call?.cancel()
        }

        override fun close() {
            listener = null
            // Both posts go through the same logic handler in order, so this cancel runs after
            // startFetch has set call.
            logicHandler.post { cancelCall() }
        }

        private inner class ReasonsListenerForwarder : FeedbackApi.FeedbackReasonsListener {

            override fun onReasonsReceived(reasons: FeedbackReasonsData) {
                mainHandler.post { deliverReasons(reasons) }
            }
        }
    }
}
