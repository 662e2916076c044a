package com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic

/**
 * The user's subscription state as the acquisition events report it (the string each one is sent as).
 */
internal enum class AcquisitionEvgenSubscriptionStatus(val eventValue: String) {
    NotLoggedIn("not_logged_in"),
    NoSubscription("no_subscription"),
    Active("active"),
    Unknown("unknown"),
}
