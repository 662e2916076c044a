// Stand-in for Firebase Cloud Messaging's push message (Google's push service, not served here):
// the sender and the key-value payload of one push.
package com.google.firebase.messaging

class RemoteMessage(
    val from: String?,
    val data: Map<String, String>,
)
