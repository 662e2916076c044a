/*
 * Models whether push is subscribed and, if subscribed, whether it is muted.
 */
package app.book.model

sealed class PushSubscription {
    data class Subscribed(val push: Push) : PushSubscription() {
        data class Push(val muted: Boolean)
    }
    data object Unsubscribed : PushSubscription()
}
