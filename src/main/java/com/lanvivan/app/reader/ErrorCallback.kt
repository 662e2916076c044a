/*
 * Ignores the Throwable and runs the optional callback, doing nothing when it is null.
 */
package com.lanvivan.app.reader

internal class ErrorCallback(private val callback: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback?.invoke()
    }
}
