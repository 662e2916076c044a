package app.imageloader

import closeable.LCloseable
import com.yandex.messaging.CancelableFactory

/**
 * Cancelling the returned handle closes this LCloseable.
 */
fun LCloseable.asCancellable() = CancelableFactory.create {
    close()
}
