// Stand-in for the maker's push library, which can't be had here: its handler for
// Firebase pushes and tokens. No push service runs on this machine, so no push comes from the
// library's servers and there is nothing to register a token with.
package com.yandex.metrica.push.firebase

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class MetricaMessagingService {

    /** Shows the library's push; none reaches this machine. */
    fun processPush(context: Context, message: RemoteMessage) {
    }

    /** Registers the new token with the library's servers; there are none here. */
    fun processToken(context: Context, token: String) {
    }

    companion object {
        /** Whether the push was sent by the library's own servers: never, here. */
        @JvmStatic
        fun isNotificationRelatedToSDK(message: RemoteMessage): Boolean = false
    }
}
