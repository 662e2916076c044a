/*
 * Adapts a Cancellable into a Subscription2 whose close calls cancel, and exposes that adapter to
 * Java under several static names that all behave the same.
 */
package app.imageloader

import subscriptions.Subscription2
import com.yandex.messaging.Cancellable

/**
 * Each call builds a new wrapper, so two wrappers made around one Cancellable will both cancel it.
 */
fun Cancellable.asCloseable() = Subscription2 {
    this.cancel()
}

/**
 * [asCloseable] under the names its callers use (`AsyncHandles.toCloseable(call)`).
 */
object AsyncHandles {
    @JvmStatic fun asCloseable(cancellable: Cancellable) = cancellable.asCloseable()
    @JvmStatic fun toCloseable(cancellable: Cancellable) = cancellable.asCloseable()
    @JvmStatic fun toSubscription(cancellable: Cancellable) = cancellable.asCloseable()
    @JvmStatic fun fromCancelable(cancellable: Cancellable) = cancellable.asCloseable()
    @JvmStatic fun wrap(cancellable: Cancellable) = cancellable.asCloseable()
}
