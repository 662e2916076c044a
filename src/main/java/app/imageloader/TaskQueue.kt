package app.imageloader

import subscriptions.Subscription2
import com.yandex.messaging.CancelableFactory

/**
 * Cancelling the returned handle closes this Subscription2.
 */
fun Subscription2.asCancellable() = CancelableFactory.create {
    close()
}
