/*
 * Describes how a subscription is acquired. Every variant carries a CompositeSubscriptionInfo, and
 * the configured variants also carry a SubscriptionConfiguration and an optional
 * NativeButtonOffer. Because the hierarchy is sealed, callers can handle Host, Sdk and
 * PlusAcquisitionSdk exhaustively in a when expression.
 */
package plus.acquisition

import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfo
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import app.nativebutton.NativeButtonOffer

sealed interface AcquisitionInfo {
    /**
     * Host and Sdk have identical fields, so only their type tells them apart when matched.
     */
    sealed interface ConfiguredAcquisition : AcquisitionInfo {
        val subscriptionConfig: SubscriptionConfiguration
        val nativeButtonOffer: NativeButtonOffer?

        data class Host(
            override val subscriptionInfo: CompositeSubscriptionInfo,
            override val subscriptionConfig: SubscriptionConfiguration,
            override val nativeButtonOffer: NativeButtonOffer?,
        ) : ConfiguredAcquisition

        data class Sdk(
            override val subscriptionInfo: CompositeSubscriptionInfo,
            override val subscriptionConfig: SubscriptionConfiguration,
            override val nativeButtonOffer: NativeButtonOffer?,
        ) : ConfiguredAcquisition
    }

    /**
     * This variant takes page, place, restrictions and a one-click flag instead of a configuration
     * and offer.
     */
    data class PlusAcquisitionSdk(
        override val subscriptionInfo: CompositeSubscriptionInfo,
        val page: String,
        val place: String,
        val restrictions: Map<*, *>,
        val isOneClickSupported: Boolean,
    ) : AcquisitionInfo

    val subscriptionInfo: CompositeSubscriptionInfo
}
