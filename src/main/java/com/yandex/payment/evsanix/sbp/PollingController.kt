package com.yandex.payment.evsanix.sbp

/**
 * Gates the results of an SBP request on the bank hand-off: resume() before a request lets its
 * result through openBankIfActive, and stop() (the screen pausing or coming back) closes the gate
 * and hands control back to the status polling set with setStopPolling.
 */
class PollingController {

    @Volatile
    private var active = false

    @Volatile
    private var stopPolling: (() -> Unit)? = null

    fun resume() {
        active = true
    }

    /**
     * Runs action only while the controller is resumed; a result that arrives after stop() is
     * dropped.
     */
    fun openBankIfActive(action: () -> Unit) {
        if (active) {
            action()
        }
    }

    /**
     * Only a resumed controller calls the stop-polling callback, so repeated stops call it once.
     */
    fun stop() {
        if (active) {
            active = false
            stopPolling?.invoke()
        }
    }

    fun setStopPolling(callback: () -> Unit) {
        stopPolling = callback
    }
}
