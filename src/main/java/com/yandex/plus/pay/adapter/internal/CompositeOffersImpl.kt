/*
 * Exposes a composite-offers model as the adapter's CompositeOffers interface, turning each source
 * offer into an adapter offer through toCompositeOffer.
 */
package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

internal data class CompositeOffersImpl(
    private val actualOffer: BelveRenCompositeOffers
) : PlusPaySdkAdapter.CompositeOffers {

    // Adapted once, on first access
    override val offers: List<PlusPaySdkAdapter.CompositeOffer> by lazy {
        // The mapped list keeps the order of the source offers.
        actualOffer.offers.map { it.toCompositeOffer() }
    }
}
