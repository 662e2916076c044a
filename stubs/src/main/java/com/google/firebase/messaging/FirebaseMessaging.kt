// Stand-in for Firebase Cloud Messaging (Google's push service, not served here): this machine has
// no push service, so no token is ever issued; asking for one fails as the service does when it is
// unavailable, and deleting the token succeeds at once.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    fun deleteToken(): Task<Void> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
