/*
 * Adapts a pay SDK operator info to the adapter's OperatorInfo interface, exposing its styles
 * through a wrapper.
 */
package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class OperatorInfoImpl(
    private val actualOperatorInfo: BelveRenCompositeOffers.Offer.Tariff.OperatorInfo
) : PlusPaySdkAdapter.CompositeOffer.Tariff.OperatorInfo {

    /**
     * The wrapper is built on first access and then reused; equality still depends only on
     * actualOperatorInfo.
     */
    override val styles: PlusPaySdkAdapter.CompositeOffer.Tariff.OperatorInfo.Styles by lazy { OperatorInfoStylesImpl(actualOperatorInfo.styles) }
}
