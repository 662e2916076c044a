/*
 * Groups an optional subscription configuration, a list of composite products and an optional
 * error into two variants: a home one and a story one that also carries its story id. Both
 * variants can be written with kotlinx serialization and passed through Android parcels.
 */
package com.yandex.plus.home.subscription.composite

import android.os.Parcelable
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import com.yandex.plus.home.subscription.common.SubscriptionInfoError
import com.yandex.plus.home.subscription.product.SubscriptionInfoBase
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

public sealed interface CompositeSubscriptionInfo : SubscriptionInfoBase, Parcelable {
    public val products: List<CompositeSubscriptionProduct>
    public val error: SubscriptionInfoError?

    @Serializable
    @Parcelize
    public data class Home(
        override val config: SubscriptionConfiguration?,
        override val products: List<CompositeSubscriptionProduct>,
        override val error: SubscriptionInfoError?,
    ) : CompositeSubscriptionInfo, Parcelable

    /**
     * Has the same fields as Home, plus the id of the story these products belong to.
     */
    @Serializable
    @Parcelize
    public data class Stories(
        override val config: SubscriptionConfiguration?,
        override val products: List<CompositeSubscriptionProduct>,
        override val error: SubscriptionInfoError?,
        val storyId: String,
    ) : CompositeSubscriptionInfo, Parcelable
}
