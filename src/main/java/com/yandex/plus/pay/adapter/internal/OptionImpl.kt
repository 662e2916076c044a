package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Wraps an option offer unchanged behind the adapter interface.
 */
@Serializable
@Parcelize
internal data class OptionImpl(
    private val actualOption: BelveRenCompositeOffers.Offer.Option
) : PlusPaySdkAdapter.CompositeOffer.Option
