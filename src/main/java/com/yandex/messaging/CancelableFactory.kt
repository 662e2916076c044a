package com.yandex.messaging

/**
 * Builds a [Cancellable] from the action that cancelling it runs.
 */
object CancelableFactory {
    @JvmStatic
    fun create(onCancel: () -> Unit): Cancellable = Cancellable { onCancel() }
}
