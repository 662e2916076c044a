package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenPrice
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Wraps an SDK price unchanged behind the adapter price interface.
 */
@Serializable
@Parcelize
internal data class CompositeOfferPriceImpl(
    private val actualPriceDetails: BelveRenPrice
) : PlusPaySdkAdapter.Price
