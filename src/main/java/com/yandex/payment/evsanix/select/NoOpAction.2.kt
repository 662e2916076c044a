/*
 * A function object that does nothing when invoked, for use wherever a no-op callback is needed.
 */
package com.yandex.payment.evsanix.select

internal object NoOpAction: () -> Unit {
    override fun invoke() {
    }

}
