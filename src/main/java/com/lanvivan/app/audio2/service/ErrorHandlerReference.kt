/*
 * Adapts a PlayerErrorHandler to a (Throwable) -> Unit function that delegates to handleError.
 */
package com.lanvivan.app.audio2.service

import app.audio.tracking.PlayerErrorHandler

private class ErrorHandlerReference(private val receiver: PlayerErrorHandler) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = receiver.handleError(p1)
}
