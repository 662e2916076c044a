package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Wraps the tariff offer unchanged behind the adapter interface.
 */
@Serializable
@Parcelize
internal data class TariffImpl(
    private val actualTariff: BelveRenCompositeOffers.Offer.Tariff
) : PlusPaySdkAdapter.CompositeOffer.Tariff
