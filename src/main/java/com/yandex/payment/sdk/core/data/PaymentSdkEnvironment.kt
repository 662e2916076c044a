package com.yandex.payment.sdk.core.data

/**
 * The payment backends the SDK talks to: production, or one of the testing stands.
 */
enum class PaymentSdkEnvironment {
    PRODUCTION,
    TESTING,
    LOCALTESTING,
    CROWDTESTING,
    MIMINOTESTING;

    /** Every environment but production is a debug (testing) one. */
    fun isDebug(): Boolean = this != PRODUCTION
}
