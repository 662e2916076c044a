/*
 * Adapts a PlayerErrorHandler into a plain (Throwable) -> Unit function; invoking it forwards the
 * error to handleError.
 */
package com.lanvivan.app.audio2.service

import app.audio.tracking.PlayerErrorHandler

internal class ErrorHandlerRef(
    private val errorHandler: PlayerErrorHandler,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = handleError(error)
    
    fun handleError(error: Throwable) {
        errorHandler.handleError(error)
    }
}
