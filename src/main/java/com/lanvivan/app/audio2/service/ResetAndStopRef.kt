/*
 * Exposes the service's resetAudiobookAndStop as a no-argument function called through invoke.
 */
package com.lanvivan.app.audio2.service

internal class ResetAndStopRef(
    private val service: Audio2Service,
) : () -> Unit {
    override fun invoke() = resetAndStop()
    
    fun resetAndStop() {
        service.resetAudiobookAndStop()
    }
}
