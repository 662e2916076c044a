// Stand-in for the payment SDK's analytics event (the billing SDK is not rebuilt here): an event's
// kind, name and parameters, as the SDK's reporter receives them.
package com.yandex.plus.pay.reporter.api

data class BelveRenEvent(
    val type: Type,
    val name: String,
    val params: Map<String, Any?>,
) {
    enum class Type { CLIENT, DIAGNOSTIC }
}
