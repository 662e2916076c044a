/*
 * Declares the payment.test boolean flag with a default of false via FlagDefinitions.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.xflags.BooleanFlag
import com.yandex.xplat.xflags.FlagDefinitions

public open class PaymentFlags {

    public companion object Accessor {
        private const val serviceName = "mobilepayment"

        public val paymentTestFlag: BooleanFlag = FlagDefinitions.newBooleanFlag("payment.test", false)
    }

}
