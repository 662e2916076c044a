/*
 * Records for each step of composite-offer handling: fetching offers, filtering them, loading one
 * offer's details, and the failures of fetching and of detail loading. Each record is a Parcelize
 * and Serializable data class holding only that step's inputs and results. Most fields are
 * private, so they are not reachable as properties. Errors keep the Throwable as Contextual, so
 * serializing them needs a contextual serializer for Throwable.
 */
package com.yandex.plus.pay.internal.feature.offers

import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

internal sealed interface CompositeOffersOperation : PlusPayOperation {

    @Parcelize
    @Serializable
    data class GetOffers(
        private val productTarget: String,
        private val forceUpdate: Boolean,
        private val offers: List<BelveRenCompositeOffers.Offer>,
    ) : CompositeOffersOperation

    @Parcelize
    @Serializable
    data class GetOffersError(
        private val target: String,
        @Contextual val error: Throwable,
    ) : CompositeOffersOperation

    @Parcelize
    @Serializable
    data class FilterOffers(
        private val filteredOffers: List<FilteredOffer>,
    ) : CompositeOffersOperation {

        /**
         * Outcome stored per offer; because SUCCESS is a value, an entry can describe an offer
         * that was kept, not only one that was dropped.
         */
        enum class FilteredReason {
            SUCCESS,
            HAS_NON_NATIVE_OPTION,
            IN_APP_WITH_OPTIONS,
            UNKNOWN_TARIFF,
        }

        /**
         * Implements Parcelable itself so it can be a list element in FilterOffers' parcel.
         */
        @Parcelize
        @Serializable
        data class FilteredOffer(
            val offer: BelveRenCompositeOffers.Offer,
            val reason: FilteredReason,
        ) : Parcelable
    }

    @Parcelize
    @Serializable
    data class GetOfferDetails(
        private val offer: BelveRenCompositeOffers.Offer,
        private val configuration: BelveRenOfferDetailsConfiguration,
        private val details: BelveRenCompositeOfferDetails,
    ) : CompositeOffersOperation

    /**
     * Holds both the full input list and the kept subset, so the two can be compared.
     */
    @Parcelize
    @Serializable
    data class FilterLoadedOffers(
        private val allOffers: List<BelveRenCompositeOffers.Offer>,
        private val filteredOffers: List<BelveRenCompositeOffers.Offer>,
    ) : CompositeOffersOperation

    @Parcelize
    @Serializable
    data class GetOfferDetailsError(
        private val offer: BelveRenCompositeOffers.Offer,
        private val configuration: BelveRenOfferDetailsConfiguration,
        @Contextual val error: Throwable,
    ) : CompositeOffersOperation
}
