// Stand-in for Firebase Cloud Messaging's service (Google's push service, not served here): the
// service the system binds for incoming pushes. No push service runs on this machine, so neither
// callback is ever called by it; a subclass's own calls reach these empty defaults.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    final override fun onBind(intent: Intent?): IBinder? = null

    /** A push message has arrived. */
    open fun onMessageReceived(message: RemoteMessage) {
    }

    /** A new registration token was issued. */
    open fun onNewToken(token: String) {
    }
}
