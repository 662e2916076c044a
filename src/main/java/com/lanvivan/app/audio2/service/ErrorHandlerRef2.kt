/*
 * Wraps a PlayerErrorHandler as a function that forwards each throwable to handleError.
 */
package com.lanvivan.app.audio2.service

import app.audio.tracking.PlayerErrorHandler

private class ErrorHandlerRef2(private val receiver: PlayerErrorHandler) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = receiver.handleError(p1)
}
