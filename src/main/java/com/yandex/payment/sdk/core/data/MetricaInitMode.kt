package com.yandex.payment.sdk.core.data

// Written from its callers (SdkSetup, PaymentKitSession): whether the SDK sets up its own event
// reporting. CORE also tags each session's analytics with the payer, merchant and token;
// DO_NOT_INIT leaves reporting to the host.
enum class MetricaInitMode {
    CORE,
    DO_NOT_INIT,
}
