package app.imageloader

import subscriptions.Subscription2
import com.yandex.messaging.Cancellable

/**
 * Closing the returned handle calls cancel on this Cancellable.
 */
fun Cancellable.asCloseable() = Subscription2 {
    this.cancel()
}
