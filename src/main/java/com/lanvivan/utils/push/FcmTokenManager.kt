/*
 * Keeps the latest FCM token in memory, set either directly or by fetchToken's asynchronous
 * success callback, and deletes the Firebase token when the stored preference says pushes are
 * registered.
 */
package com.lanvivan.utils.push

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import rx.Completable
import rx.schedulers.Schedulers

class FcmTokenManager @Inject constructor() {
    var token: String? = null
        private set

    fun updateToken(token: String) {
        Logger.d("PushManager", "fcmtoken=$token")
        this.token = token
    }

    fun fetchToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> updateToken(token) }
    }

    fun unregisterFcmPushes() {
        val pref = Preferences
        // The flag is cleared before deletion, so repeat calls do nothing even if deleteToken
        // fails; onErrorComplete swallows that failure.
        if (pref.isFcmPushesRegistered) {
            pref.isFcmPushesRegistered = false
            Completable.fromAction { FirebaseMessaging.getInstance().deleteToken() }
                .subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
        }
    }
}
