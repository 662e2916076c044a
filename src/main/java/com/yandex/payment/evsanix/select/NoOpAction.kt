/*
 * Gives a zero-argument callback that does nothing when invoked.
 */
package com.yandex.payment.evsanix.select

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
