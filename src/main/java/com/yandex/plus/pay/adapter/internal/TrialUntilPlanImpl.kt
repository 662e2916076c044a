/*
 * Wraps a TrialUntil plan as the adapter's Plan type and can be written both as an Android
 * Parcelable and with kotlinx.serialization.
 */
package com.yandex.plus.pay.adapter.internal

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class TrialUntilPlanImpl(
    private val actualPlan: BelveRenCompositeOffers.Offer.Plan.TrialUntil
) : PlusPaySdkAdapter.CompositeOffer.Plan
