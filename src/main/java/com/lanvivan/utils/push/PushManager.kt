package com.lanvivan.utils.push

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import rx.Completable
import rx.schedulers.Schedulers

/**
 * PNS (Push Notification Service) manager
 * Singleton
 */
@Singleton
class PushManager @Inject constructor() {
    companion object {
        private const val TAG = "PushManager"
    }

    var token: String? = null

    /**
     * Register for push notifications
     * Asynchronously gets push token from PNS service
     * Provider: Firebase Cloud Messaging
     *
     * @see processToken
     */
    fun register() {
        val task: Task<String> = FirebaseMessaging.getInstance().token
        // Only success is handled; if fetching the token fails, nothing is stored and no error is
        // logged.
        task.addOnSuccessListener { token ->
            processToken(token!!)
        }
    }

    fun unregister() {
        // The flag is cleared before deletion runs, so a failed delete is not retried by a later
        // call.
        if (Preferences.isFcmPushesRegistered) {
            Preferences.isFcmPushesRegistered = false
            // deleteToken runs on the io scheduler and errors are swallowed, so unregister returns
            // at once and never throws.
            Completable.fromAction {
                FirebaseMessaging.getInstance()
                    .deleteToken()
            }
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        }
    }

    /**
     * Stores the received device token
     *
     * @param token currently FCM token
     */
    fun processToken(token: String) {
        // The full token is written to the log unmasked.
        Logger.d(TAG, "fcmtoken=$token")
        this.token = token
    }
}
