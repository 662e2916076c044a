package com.yandex.xplat.payment.sdk

import com.yandex.xplat.xflags.BooleanFlag
import com.yandex.xplat.xflags.FlagFactory

public open class PaymentFlags {

    public companion object Accessor {
        private const val serviceName = "mobilepayment"

        /**
         * Off by default.
         */
        public val paymentTestFlag: BooleanFlag = FlagFactory.createBooleanFlag("payment.test", false)
    }

}
