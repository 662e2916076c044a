package payment.labels

import com.yandex.xplat.payment.sdk.EventReporter

// Written from its callers: strings and amounts for the payment labels.
interface ResourceProvider {
    fun getString(resId: Int): String

    fun getStringFormatted(resId: Int, vararg formatArgs: Any): String

    fun formatAmount(amount: Double, currency: String, eventReporter: EventReporter): String
}
