/*
 * Wraps a pay SDK operator logo as the adapter's Logo type, keeping it private and adding no
 * members of its own.
 */
package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class OperatorInfoLogoImpl(
    private val actualLogo: BelveRenCompositeOffers.Offer.Tariff.OperatorInfo.OperatorInfoLogo
) : PlusPaySdkAdapter.CompositeOffer.Tariff.OperatorInfo.Logo
