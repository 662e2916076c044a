/*
 * Models the offers back-end's answer for one product target as immutable data classes that
 * kotlinx.serialization can decode and Parcelize can pass between Android components. A batch
 * holds offers. Each offer combines an optional tariff, option offers, invoices, assets and legal
 * info, plus a Meta that repeats the batch's session id, product target and batch id. With that
 * Meta, an offer handed on alone can still be tied to its batch. Tariffs and options have the same
 * shape, and each lists plans from the sealed Plan hierarchy.
 */
package com.yandex.plus.pay.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One batch of composite offers for a product target, as the offers back-end returns it; every
 * offer of the batch carries the batch's session and batch ids in its meta.
 */
@Serializable
@Parcelize
public data class BelveRenCompositeOffers(
    val sessionId: String,
    val offersBatchId: String,
    val offers: List<Offer>,
    val productTarget: String
) : Parcelable {

    /**
     * A purchasable offer: a tariff, options, or both, with the invoices it leads to.
     */
    @Serializable
    @Parcelize
    public data class Offer(
        val positionId: String,
        val structureType: StructureType,
        val name: String?,
        val tariffOffer: Tariff?,
        val optionOffers: List<Option>,
        val legalInfo: BelveRenLegalInfo?,
        val invoices: List<Invoice>,
        val isAutomaticOffer: Boolean,
        val assets: Assets?,
        val silentInvoiceAvailable: Boolean,
        val meta: Meta
    ) : Parcelable {

        @Serializable
        @Parcelize
        public data class Meta(
            val sessionId: String,
            val productTarget: String,
            val offersBatchId: String
        ) : Parcelable

        /**
         * Two ready-made button texts, a short one and one with details, plus the subscription
         * name.
         */
        @Serializable
        @Parcelize
        public data class Assets(
            val buttonText: String,
            val buttonTextWithDetails: String,
            val subscriptionName: String
        ) : Parcelable

        /**
         * A payment the offer schedules: the total to pay and the time it is due.
         */
        @Serializable
        @Parcelize
        public data class Invoice(
            val until: Long,
            val totalPrice: BelveRenPrice
        ) : Parcelable

        /**
         * Matches PlusPaySdkAdapter.CompositeOffer.StructureType constant for constant.
         */
        public enum class StructureType {
            TARIFF,
            OPTION,
            COMPOSITE
        }

        /**
         * Matches PlusPaySdkAdapter.CompositeOffer.Vendor constant for constant.
         */
        public enum class Vendor {
            GOOGLE_PLAY,
            NATIVE,
            UNKNOWN
        }

        /**
         * Sealed, so a when over the plan kinds is exhaustive. Serialization records the concrete
         * subclass, so each plan decodes back to its own kind.
         */
        @Serializable
        public sealed interface Plan : Parcelable {

            /**
             * Intro and IntroUntil both carry a price. Intro is bounded by a period string and a
             * repeat count, and IntroUntil by an until timestamp.
             */
            @Serializable
            @Parcelize
            public data class Intro(
                val period: String,
                val price: BelveRenPrice,
                val repeatCount: Int
            ) : Plan

            @Serializable
            @Parcelize
            public data class IntroUntil(
                val price: BelveRenPrice,
                val until: Long
            ) : Plan

            /**
             * Trial and TrialUntil carry no price. Trial is bounded by a period string, and
             * TrialUntil by an until timestamp.
             */
            @Serializable
            @Parcelize
            public data class Trial(
                val period: String
            ) : Plan

            @Serializable
            @Parcelize
            public data class TrialUntil(
                val until: Long
            ) : Plan
        }

        @Serializable
        @Parcelize
        public data class Tariff(
            val id: String,
            val name: String,
            val title: String,
            val description: String?,
            val text: String?,
            val additionText: String?,
            val commonPrice: BelveRenPrice,
            val commonPeriod: String,
            val plans: List<Plan>,
            val vendor: Vendor,
            val rawPayload: Map<String, String>?
        ) : Parcelable {

            /** The back-end payload of the tariff, as given. */
            val payload: Map<String, String>?
                get() = rawPayload

            /**
             * Nested here but not held by any Tariff field. It describes an operator's light and
             * dark logos, and either logo may be absent.
             */
            @Serializable
            @Parcelize
            public data class OperatorInfo(
                val styles: OperatorInfoStyles
            ) : Parcelable {

                @Serializable
                @Parcelize
                public data class OperatorInfoStyles(
                    val logo: OperatorInfoLogo?,
                    val darkLogo: OperatorInfoLogo?
                ) : Parcelable

                /**
                 * A logo is referenced only by its url.
                 */
                @Serializable
                @Parcelize
                public data class OperatorInfoLogo(
                    val url: String
                ) : Parcelable
            }
        }

        /**
         * Has the same fields as Tariff, without its payload getter or nested types. A field
         * change to one of the two usually needs the same change to the other.
         */
        @Serializable
        @Parcelize
        public data class Option(
            val id: String,
            val name: String,
            val title: String,
            val description: String?,
            val text: String?,
            val additionText: String?,
            val commonPrice: BelveRenPrice,
            val commonPeriod: String,
            val plans: List<Plan>,
            val vendor: Vendor,
            val rawPayload: Map<String, String>?
        ) : Parcelable
    }
}
