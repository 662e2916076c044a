package app.imageloader

import closeable.LCloseable
import com.yandex.messaging.Cancellable

/**
 * Closing the returned handle calls cancel on this Cancellable.
 */
fun Cancellable.asCloseable() = LCloseable {
    this.cancel()
}
