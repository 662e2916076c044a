package com.yandex.plus.pay.api.model

// Written from its callers (the payment configurations and the Google Play operation, parcelled by
// name): which parts of a subscription a purchase waits to see synchronized, the parts that
// BelveRenSubscriptionInfo.SynchronizationState reports.
enum class SyncType {
    OTT_SUBSCRIPTION,
    FEATURES,
    FAMILY_ROLE;

    companion object {
        /** Every part: the default a payment waits on. */
        fun all(): Set<SyncType> = values().toSet()
    }
}
