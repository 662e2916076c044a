/*
 * Holds offer-details request options as an immutable value: two boolean flags and an optional
 * AdditionalOffers, which groups a list of passed seldenix steps with a list of offers. Every
 * class here defines structural equality, is marked for kotlinx serialization, and writes and
 * reads itself through a hand-written Parcelable path. Each writeToParcel must mirror the CREATOR
 * of its own class field by field: booleans go as 0/1 ints, the nullable AdditionalOffers as a
 * presence int plus its contents, and lists as a count plus their elements. Instances come either
 * from the constructor or from the Builder, where companion build(block) applies a lambda to a
 * fresh Builder.
 */
package com.yandex.plus.pay.internal.feature.offers

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.internal.model.BelveRenSeldenixStep
import kotlinx.serialization.Serializable

@Serializable
public class BelveRenOfferDetailsConfiguration public constructor(
    val requestSilentInvoiceAvailability: Boolean,
    val requestPaymentMethodsGroups: Boolean,
    val additionalOffers: AdditionalOffers?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelveRenOfferDetailsConfiguration) return false

        // All three fields take part, and additionalOffers is compared through its own structural
        // equals, so separately built configurations with equal contents are equal.
        if (requestSilentInvoiceAvailability != other.requestSilentInvoiceAvailability) return false
        if (requestPaymentMethodsGroups != other.requestPaymentMethodsGroups) return false
        if (additionalOffers != other.additionalOffers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestSilentInvoiceAvailability.hashCode()
        result = 31 * result + requestPaymentMethodsGroups.hashCode()
        // A null additionalOffers adds 0; with both flags false (Boolean.hashCode 1237) the result
        // is 31*(31*1237+1237)+0 = 1227104.
        result = 31 * result + (additionalOffers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BelveRenOfferDetailsConfiguration(" +
            "requestSilentInvoiceAvailability=$requestSilentInvoiceAvailability, " +
            "requestPaymentMethodsGroups=$requestPaymentMethodsGroups, " +
            "additionalOffers=$additionalOffers" +
            ")"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The CREATOR reads any nonzero int as true.
        dest.writeInt(if (requestSilentInvoiceAvailability) 1 else 0)
        dest.writeInt(if (requestPaymentMethodsGroups) 1 else 0)
        // let returns the non-null Unit from writeToParcel, so the elvis branch runs only when
        // additionalOffers is null; the reader checks this marker before reading nested data.
        additionalOffers?.let { offers ->
            dest.writeInt(1)
            offers.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * Equality and hashing go through the two lists, so element order matters.
     */
    @Serializable
    public class AdditionalOffers(
        val passedSeldenixSteps: List<BelveRenSeldenixStep>,
        val offers: List<Offer>,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalOffers) return false

            if (passedSeldenixSteps != other.passedSeldenixSteps) return false
            if (offers != other.offers) return false

            return true
        }

        override fun hashCode(): Int {
            var result = passedSeldenixSteps.hashCode()
            result = 31 * result + offers.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdditionalOffers(" +
                "passedSeldenixSteps=$passedSeldenixSteps, " +
                "offers=$offers" +
                ")"
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Each list is preceded by its size so the CREATOR knows how many elements to consume;
            // an empty list writes only the 0 count.
            dest.writeInt(passedSeldenixSteps.size)
            passedSeldenixSteps.forEach { step ->
                step.writeToParcel(dest, flags)
            }
            dest.writeInt(offers.size)
            offers.forEach { offer ->
                offer.writeToParcel(dest, flags)
            }
        }

        /**
         * One offer entry; all five fields take part in equality and hashing.
         */
        @Serializable
        public class Offer(
            val offerName: String,
            val offersBatchId: String,
            val positionId: String,
            val seldenixStep: BelveRenSeldenixStep,
            val isSelected: Boolean,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Offer) return false

                if (offerName != other.offerName) return false
                if (offersBatchId != other.offersBatchId) return false
                if (positionId != other.positionId) return false
                if (seldenixStep != other.seldenixStep) return false
                if (isSelected != other.isSelected) return false

                return true
            }

            override fun hashCode(): Int {
                var result = offerName.hashCode()
                result = 31 * result + offersBatchId.hashCode()
                result = 31 * result + positionId.hashCode()
                result = 31 * result + seldenixStep.hashCode()
                result = 31 * result + isSelected.hashCode()
                return result
            }

            override fun toString(): String {
                return "Offer(" +
                    "offerName=$offerName, " +
                    "offersBatchId=$offersBatchId, " +
                    "positionId=$positionId, " +
                    "seldenixStep=$seldenixStep, " +
                    "isSelected=$isSelected" +
                    ")"
            }

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                // These strings are non-null, so the CREATOR's !! on readString holds as long as
                // the write order matches.
                dest.writeString(offerName)
                dest.writeString(offersBatchId)
                dest.writeString(positionId)
                // The step writes itself here and is read back by BelveRenSeldenixStep.CREATOR at
                // the same position, between positionId and the isSelected int.
                seldenixStep.writeToParcel(dest, flags)
                dest.writeInt(if (isSelected) 1 else 0)
            }

            public companion object {

                @JvmField
                public val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {

                    override fun createFromParcel(parcel: Parcel): Offer {
                        // Kotlin evaluates the named arguments in the order written, so the reads
                        // happen in the same order as the writes in writeToParcel.
                        return Offer(
                            offerName = parcel.readString()!!,
                            offersBatchId = parcel.readString()!!,
                            positionId = parcel.readString()!!,
                            seldenixStep = BelveRenSeldenixStep.CREATOR.createFromParcel(parcel),
                            isSelected = parcel.readInt() != 0,
                        )
                    }

                    // Returns an empty array of the requested size, as Parcelable.Creator requires
                    // for array unparceling.
                    override fun newArray(size: Int): Array<Offer?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        public companion object {

            @JvmField
            public val CREATOR: Parcelable.Creator<AdditionalOffers> = object : Parcelable.Creator<AdditionalOffers> {

                override fun createFromParcel(parcel: Parcel): AdditionalOffers {
                    return AdditionalOffers(
                        passedSeldenixSteps = (0 until parcel.readInt()).map {
                            BelveRenSeldenixStep.CREATOR.createFromParcel(parcel)
                        },
                        offers = (0 until parcel.readInt()).map {
                            Offer.CREATOR.createFromParcel(parcel)
                        },
                    )
                }

                override fun newArray(size: Int): Array<AdditionalOffers?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Defaults are false, false and null; the flag setters can only switch a flag on, and calling
     * setAdditionalOffers again replaces the earlier value.
     */
    public class Builder {
        private var requestSilentInvoiceAvailability: Boolean = false
        private var requestPaymentMethodsGroups: Boolean = false
        private var additionalOffers: AdditionalOffers? = null

        public fun setRequestSilentInvoiceAvailability(): Builder {
            requestSilentInvoiceAvailability = true
            return this
        }

        public fun setRequestPaymentMethodsGroups(): Builder {
            requestPaymentMethodsGroups = true
            return this
        }

        public fun setAdditionalOffers(additionalOffers: AdditionalOffers): Builder {
            this.additionalOffers = additionalOffers
            return this
        }

        public fun build(): BelveRenOfferDetailsConfiguration =
            BelveRenOfferDetailsConfiguration(
                requestSilentInvoiceAvailability = requestSilentInvoiceAvailability,
                requestPaymentMethodsGroups = requestPaymentMethodsGroups,
                additionalOffers = additionalOffers,
            )
    }

    public companion object {

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<BelveRenOfferDetailsConfiguration> = object : Parcelable.Creator<BelveRenOfferDetailsConfiguration> {
            override fun createFromParcel(parcel: Parcel): BelveRenOfferDetailsConfiguration {
                return BelveRenOfferDetailsConfiguration(
                    requestSilentInvoiceAvailability = parcel.readInt() != 0,
                    requestPaymentMethodsGroups = parcel.readInt() != 0,
                    additionalOffers = if (parcel.readInt() != 0) {
                        AdditionalOffers.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                )
            }

            override fun newArray(size: Int): Array<BelveRenOfferDetailsConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For example, build { setRequestPaymentMethodsGroups() } gives
         * requestSilentInvoiceAvailability false, requestPaymentMethodsGroups true and
         * additionalOffers null.
         */
        public fun build(block: Builder.() -> Unit): BelveRenOfferDetailsConfiguration = Builder().apply(block).build()
    }
}
