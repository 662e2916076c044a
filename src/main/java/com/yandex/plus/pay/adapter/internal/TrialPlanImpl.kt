package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Wraps a trial plan unchanged behind the adapter plan interface.
 */
@Serializable
@Parcelize
internal data class TrialPlanImpl(
    private val actualPlan: BelveRenCompositeOffers.Offer.Plan.Trial
) : PlusPaySdkAdapter.CompositeOffer.Plan
