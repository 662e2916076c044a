package com.yandex.messaging.internal.authorized

import android.app.Activity
import com.yandex.messaging.sdk.MessagingSdk
import subscriptions.Subscription2

/**
 * Keeps the current profile's connection open and synced while a messenger screen is resumed
 * (IsolatedChatFragment, MessengerActivity2): [onResume] opens it through the profile's
 * ConnectionObservable, [onPause] closes it. Call both on the main thread.
 */
class AuthorizedSessionTracker(private val activity: Activity) {

    private var resumed = false
    private var session: Subscription2? = null

    fun onResume() {
        resumed = true
        MessagingSdk.initialize(activity).profileComponent().withProfile { profile ->
            // The profile may arrive after the screen was paused again; then nothing is opened.
            if (resumed && session == null) {
                session = profile.sessionHolder.observeSynced()
            }
        }
    }

    fun onPause() {
        resumed = false
        session?.close()
        session = null
    }
}
