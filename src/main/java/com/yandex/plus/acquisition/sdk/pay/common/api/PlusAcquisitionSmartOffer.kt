/*
 * Carries a chosen smart offer across parcels. The top-level fields are written and read by hand
 * in one fixed order. Each nested group (targeting, texts, legal texts, meta) and the composite
 * offer are Parcelize types, written as nested parcelables. Adding or reordering a field means
 * changing writeToParcel and createFromParcel together.
 */
package com.yandex.plus.acquisition.sdk.pay.common.api

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.acquisition.sdk.api.offers.PlusAcquisitionOffer
import kotlinx.parcelize.Parcelize

/**
 * Stand-in: an offer picked for a place, with its texts, legal texts and composite offer, as
 * plus.pay.offers.SmartOffersMapper builds it from the payment SDK's smart offer. Parcelled by hand:
 * a purchase result reads it back through [CREATOR] at its own position.
 */
public data class PlusAcquisitionSmartOffer(
    val priority: Int,
    val page: String?,
    val place: String,
    val targetAndFeatures: TargetAndFeatures,
    val offerToken: String,
    val isOneClickEnabled: Boolean,
    val texts: Texts,
    val legals: Legals,
    val language: String,
    val meta: Meta,
    val compositeOffer: PlusAcquisitionOffer,
) : Parcelable {

    @Parcelize
    public data class TargetAndFeatures(
        val target: String,
        val features: List<String>,
    ) : Parcelable

    /**
     * Display strings for the offer, each of which may be null; customTexts holds any extra texts
     * by key.
     */
    @Parcelize
    public data class Texts(
        val subscriptionName: String?,
        val buttonText: String?,
        val buttonTextWithDetails: String?,
        val combinedIntroductoryText: String?,
        val combinedPriceText: String?,
        val combinedFullOfferText: String?,
        val priceInMonth: String?,
        val commonPrice: String?,
        val currencySymbol: String?,
        val discountPercent: String?,
        val fullPriceText: String?,
        val customTexts: Map<String, String>,
    ) : Parcelable

    /** The legal text: [format] with one placeholder per argument, filled by key. */
    @Parcelize
    public data class Legals(
        val oneClickDisclaimer: String?,
        val format: String,
        val arguments: List<Argument>,
    ) : Parcelable {
        /**
         * The value to put in for key, plus an optional uri.
         */
        @Parcelize
        public data class Argument(
            val key: String,
            val value: String,
            val uri: String?,
        ) : Parcelable
    }

    /**
     * Identifiers of the session, batch and position the offer came from; the last three may be
     * null.
     */
    @Parcelize
    public data class Meta(
        val sessionId: String,
        val batchId: String,
        val positionId: String,
        val mlRequestId: String?,
        val configId: String?,
        val placeId: String?,
    ) : Parcelable

    override fun describeContents(): Int = 0

    /**
     * The field order here is the parcel's format, and createFromParcel must read in exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(priority)
        dest.writeString(page)
        dest.writeString(place)
        // writeParcelable stores the class name before the contents, so the reader can rebuild the
        // right type through a class loader.
        dest.writeParcelable(targetAndFeatures, flags)
        dest.writeString(offerToken)
        // The boolean is written as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (isOneClickEnabled) 1 else 0)
        dest.writeParcelable(texts, flags)
        dest.writeParcelable(legals, flags)
        dest.writeString(language)
        dest.writeParcelable(meta, flags)
        dest.writeParcelable(compositeOffer, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PlusAcquisitionSmartOffer> = object : Parcelable.Creator<PlusAcquisitionSmartOffer> {
            override fun createFromParcel(parcel: Parcel): PlusAcquisitionSmartOffer {
                // This class loader resolves the nested parcelable classes named in the parcel.
                val loader = PlusAcquisitionSmartOffer::class.java.classLoader
                // page is the only top-level field read without a non-null assertion; a null
                // place, offerToken, language or nested parcelable throws here.
                return PlusAcquisitionSmartOffer(
                    priority = parcel.readInt(),
                    page = parcel.readString(),
                    place = parcel.readString()!!,
                    targetAndFeatures = parcel.readParcelable(loader)!!,
                    offerToken = parcel.readString()!!,
                    isOneClickEnabled = parcel.readInt() != 0,
                    texts = parcel.readParcelable(loader)!!,
                    legals = parcel.readParcelable(loader)!!,
                    language = parcel.readString()!!,
                    meta = parcel.readParcelable(loader)!!,
                    compositeOffer = parcel.readParcelable(loader)!!,
                )
            }

            override fun newArray(size: Int): Array<PlusAcquisitionSmartOffer?> = arrayOfNulls(size)
        }
    }
}
