package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Wraps the offer's meta (session, product target, batch) unchanged behind the adapter interface.
 */
@Serializable
@Parcelize
internal data class MetaImpl(
    private val actualMeta: BelveRenCompositeOffers.Offer.Meta
) : PlusPaySdkAdapter.CompositeOffer.Meta
