package com.yandex.plus.pay.internal.model

// Written from its callers (the subscription-info mapper, the restore store, the synced-info
// callback): the state of a user's subscription after a purchase, as the billing back-end reports it.
data class BelveRenSubscriptionInfo(
    val status: SubscriptionStatus,
    val statusCode: String?,
    val synchronizationState: SynchronizationState?,
    val trust3dsInfo: Trust3dsInfo?,
) {
    enum class SubscriptionStatus { SUCCESS, HOLD, PAYMENT_FAILED, FAIL_3DS, REFUND, WAIT_FOR_PAYMENT, UNKNOWN }

    /** How far each part of the subscription has been synchronized with the services. */
    data class SynchronizationState(
        val ottSubscriptionSync: String?,
        val featuresSync: String?,
        val familyRoleSync: String?,
        val totalSync: String?,
    )

    /** The 3-D Secure step the card payment waits on, if any. */
    data class Trust3dsInfo(val status: String?, val processUrl: String?, val redirectUrl: String?)
}
