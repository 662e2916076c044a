package com.yandex.plus.home.subscription.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Written from its callers: why the subscription info for a purchase button could not be built, with the texts the
 * error screen shows. Each case maps to one purchase error type of the web bridge.
 */
@Serializable
public sealed class SubscriptionInfoError : Parcelable {
    public abstract val title: String?
    public abstract val description: String?
    public abstract val footer: String?

    @Serializable
    @Parcelize
    public data class ParseConfigError(
        override val title: String?,
        override val description: String?,
        override val footer: String?,
    ) : SubscriptionInfoError()

    @Serializable
    @Parcelize
    public data class NoTarget(
        override val title: String?,
        override val description: String?,
        override val footer: String?,
    ) : SubscriptionInfoError()

    @Serializable
    @Parcelize
    public data class NoProductsByTarget(
        override val title: String?,
        override val description: String?,
        override val footer: String?,
        val targetId: String,
    ) : SubscriptionInfoError()

    @Serializable
    @Parcelize
    public data class EmptyProductsByTarget(
        override val title: String?,
        override val description: String?,
        override val footer: String?,
        val targetId: String,
        val vendorType: String,
        val offersIds: List<String>,
        val paymentMethod: String,
    ) : SubscriptionInfoError()

    @Serializable
    @Parcelize
    public data class InvalidPaymentMethod(
        override val title: String?,
        override val description: String?,
        override val footer: String?,
        val targetId: String,
        val paymentMethod: String,
    ) : SubscriptionInfoError()
}
