/*
 * Adjusts the set of available payment methods. It copies the methods into a builder and calls
 * f(true) when g() holds. When e() holds, it waits on the Google Pay ready-to-pay check and passes
 * that answer to d before building. Otherwise it builds at once and wraps the result with m.
 */
package payment.flow

import app.payments.googlepay.GooglePayLauncher
import com.yandex.xplat.common.g1_2
import com.yandex.xplat.common.m
import com.yandex.xplat.payment.sdk.AvailableMethods
import com.yandex.xplat.payment.sdk.w2_2

class GooglePayAvailabilityFilter(private val googleAvailabilityChecker: GooglePayLauncher.ReadyToPayChecker) : w2_2 {

    override fun a(methods: AvailableMethods): g1_2<AvailableMethods> {
        val builder = methods.a()
        if (methods.g()) {
            builder.f(true)
        }

        if (methods.e()) {
            // The flag is resolved asynchronously by the availability checker before building.
            return googleAvailabilityChecker
                .isReadyToPay()
                .h { gpayAvailable ->
                    builder
                        .d(gpayAvailable)
                        .a()
                }
        } else {
            return m(builder.a())
        }
    }
}
