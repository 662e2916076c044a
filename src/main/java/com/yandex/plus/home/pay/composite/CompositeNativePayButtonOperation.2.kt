/*
 * Defines two serializable, parcelable pay-operation records in one object: both carry the
 * composite subscription info, and only ShowNativeButton adds a purchase type and an offer.
 */
package com.yandex.plus.home.pay.composite

import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.subscription.composite.CompositeSubscriptionInfo
import com.yandex.plus.home.webview.bridge.dto.common.PurchaseTypeDto
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

internal object CompositeNativePayButtonOperation {

    /**
     * Encoding fails unless the serializers module in use has serializers for the Contextual-typed
     * fields.
     */
    @Serializable
    @Parcelize
    internal data class ShowNativeButton(
        @Contextual val subscriptionInfo: CompositeSubscriptionInfo,
        val purchaseType: PurchaseTypeDto,
        @Contextual val offer: PlusPaySdkAdapter.CompositeOffer,
    ) : PlusPayOperation

    @Serializable
    @Parcelize
    internal data class ShowHostButton(
        @Contextual val subscriptionInfo: CompositeSubscriptionInfo,
    ) : PlusPayOperation
}
