/*
 * Holds a batch of subscription offers, with their purchase options, prices, periods and licence
 * text, and lets Android pass the batch between components as a Parcelable; the nested classes
 * also carry kotlinx @Serializable. Each class's writeToParcel writes its fields in a fixed order,
 * and its CREATOR reads them back in exactly that order. Nested values are handed to the nested
 * type's own writeToParcel and CREATOR. A nullable object or Int is preceded by a 0/1 presence
 * marker, and an object list by its size. If the order changes on one side and not the other,
 * every later field is read from the wrong position.
 */
package com.yandex.plus.pay.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * Parcel layout: the offer count, then each offer in list order, then offersBatchId, target and
 * the two flags written as 1 or 0.
 */
data class BelveRenOffers(
    val offers: List<BelveRenOffer>,
    val offersBatchId: String,
    val target: String,
    val isFallbackTarget: Boolean,
    val inAppOffersRemoved: Boolean
) : Parcelable {

    /**
     * One offer; its parcel layout is fixed by writeToParcel below and must match the CREATOR in
     * its companion field for field.
     */
    @Serializable
    data class BelveRenOffer(
        val title: String,
        val description: String?,
        val introPeriodCount: Int?,
        val commonPeriodDuration: Period?,
        val features: List<String>,
        val familySubscription: Boolean,
        val purchaseOptions: List<PurchaseOption>,
        val licenceTextParts: List<LicenceTextPart>,
        val trialPeriodDuration: Period?,
        val introPeriodDuration: Period?,
        val legalInfo: String?,
        val customViewPayload: String?,
    ) : Parcelable {

        /**
         * Returning 0 tells Android that the parcel holds no special objects such as file
         * descriptors.
         */
        override fun describeContents() = 0
        /**
         * Write order: title, description, introPeriodCount, commonPeriodDuration, features,
         * familySubscription, purchaseOptions, licenceTextParts, trialPeriodDuration,
         * introPeriodDuration, legalInfo, customViewPayload.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(description)
            // Presence marker: a count of 3 is written as the ints 1, 3, and null as a single 0.
            // The reader takes one int when the value is absent and two when it is present.
            if (introPeriodCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(introPeriodCount)
            }
            if (commonPeriodDuration == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                commonPeriodDuration.writeToParcel(out, flags)
            }
            // writeStringList stores the length along with the strings, so the reader restores the
            // list with createStringArrayList and needs no separate count here.
            out.writeStringList(features)
            out.writeInt(if (familySubscription) 1 else 0)
            // Object lists carry no per-item marker, so the size written first is what tells the
            // reader how many items to decode.
            out.writeInt(purchaseOptions.size)
            purchaseOptions.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeInt(licenceTextParts.size)
            licenceTextParts.forEach {
                it.writeToParcel(out, flags)
            }
            if (trialPeriodDuration == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                trialPeriodDuration.writeToParcel(out, flags)
            }
            if (introPeriodDuration == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                introPeriodDuration.writeToParcel(out, flags)
            }
            out.writeString(legalInfo)
            out.writeString(customViewPayload)
        }

        /**
         * One way to buy an offer. price and meta are non-null, so they are written without
         * presence markers.
         */
        @Serializable
        data class PurchaseOption(
            val id: String,
            val offerPositionId: String,
            val vendor: VendorType,
            val preferred: Boolean,
            val price: Price,
            val introPrice: Price?,
            val offerText: String?,
            val offerSubText: String?,
            val offerDescription: String?,
            val meta: Meta
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(id)
                out.writeString(offerPositionId)
                // The enum travels by name and is restored with VendorType.valueOf, which throws
                // if the name matches no constant. Renaming a constant therefore breaks parcels
                // written under the old name.
                out.writeString(vendor.name)
                out.writeInt(if (preferred) 1 else 0)
                // Price is required, so the reader calls Price.CREATOR directly instead of reading
                // a marker first.
                price.writeToParcel(out, flags)
                if (introPrice == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    introPrice.writeToParcel(out, flags)
                }
                out.writeString(offerText)
                out.writeString(offerSubText)
                out.writeString(offerDescription)
                // meta is written last and must also be read last.
                meta.writeToParcel(out, flags)
            }

            @Serializable
            data class Price(
                @Contextual
                val value: BigDecimal,
                val currencyCode: String
            ) : Parcelable {
                override fun describeContents() = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    // The BigDecimal goes through Java serialization, which keeps its scale. For
                    // example, 199.00 comes back as 199.00, not 199.
                    out.writeSerializable(value)
                    out.writeString(currencyCode)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Price> {
                        override fun createFromParcel(parcel: Parcel): Price {
                            return Price(
                                value = parcel.readSerializable() as BigDecimal,
                                currencyCode = parcel.readString()!!,
                            )
                        }

                        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * Repeats features, periods and licence parts at the purchase-option level, with the
             * same encoding rules as the offer.
             */
            @Serializable
            data class Meta(
                val productTarget: String,
                val offersBatchId: String?,
                val features: List<String>,
                val trialPeriodDuration: Period?,
                val introPeriodDuration: Period?,
                val licenceTextParts: List<LicenceTextPart>,
            ) : Parcelable {
                override fun describeContents() = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(productTarget)
                    out.writeString(offersBatchId)
                    out.writeStringList(features)
                    if (trialPeriodDuration == null) {
                        out.writeInt(0)
                    } else {
                        out.writeInt(1)
                        trialPeriodDuration.writeToParcel(out, flags)
                    }
                    if (introPeriodDuration == null) {
                        out.writeInt(0)
                    } else {
                        out.writeInt(1)
                        introPeriodDuration.writeToParcel(out, flags)
                    }
                    out.writeInt(licenceTextParts.size)
                    licenceTextParts.forEach {
                        it.writeToParcel(out, flags)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta {
                            // The arguments are evaluated in the order written, so this list is
                            // also the read order and matches writeToParcel above.
                            return Meta(
                                productTarget = parcel.readString()!!,
                                offersBatchId = parcel.readString(),
                                features = parcel.createStringArrayList()!!,
                                trialPeriodDuration = if (parcel.readInt() == 0) null
                                else Period.CREATOR.createFromParcel(parcel),
                                introPeriodDuration = if (parcel.readInt() == 0) null
                                else Period.CREATOR.createFromParcel(parcel),
                                licenceTextParts = buildList {
                                    // The count is read once, and that many parts are then decoded
                                    // in sequence. A count of 0 gives an empty list.
                                    repeat(times = parcel.readInt()) {
                                        this@buildList += LicenceTextPart.CREATOR.createFromParcel(parcel)
                                    }
                                }
                            )
                        }

                        override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<PurchaseOption> {
                    override fun createFromParcel(parcel: Parcel): PurchaseOption {
                        return PurchaseOption(
                            id = parcel.readString()!!,
                            offerPositionId = parcel.readString()!!,
                            vendor = VendorType.valueOf(parcel.readString()!!),
                            preferred = parcel.readInt() != 0,
                            price = Price.CREATOR.createFromParcel(parcel),
                            introPrice = if (parcel.readInt() == 0) null
                            else Price.CREATOR.createFromParcel(parcel),
                            offerText = parcel.readString(),
                            offerSubText = parcel.readString(),
                            offerDescription = parcel.readString(),
                            meta = Meta.CREATOR.createFromParcel(parcel),
                        )
                    }

                    override fun newArray(size: Int): Array<PurchaseOption?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Both fields are nullable and written with writeString, which encodes null itself, so no
         * presence marker is needed.
         */
        @Serializable
        data class LicenceTextPart(
            val text: String?,
            val url: String?
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(text)
                out.writeString(url)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<LicenceTextPart> {
                    override fun createFromParcel(parcel: Parcel): LicenceTextPart {
                        return LicenceTextPart(
                            text = parcel.readString(),
                            url = parcel.readString(),
                        )
                    }

                    override fun newArray(size: Int): Array<LicenceTextPart?> = arrayOfNulls(size)
                }
            }
        }

        @Serializable
        data class Period(val number: Int, val type: PeriodType) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(number)
                out.writeString(type.name)
            }

            enum class PeriodType {
                YEAR,
                MONTH,
                WEEK,
                DAY
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Period> {
                    override fun createFromParcel(parcel: Parcel): Period {
                        return Period(
                            number = parcel.readInt(),
                            type = PeriodType.valueOf(parcel.readString()!!)
                        )
                    }

                    override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BelveRenOffer> {
                override fun createFromParcel(parcel: Parcel): BelveRenOffer {
                    // The named arguments are read top to bottom, so reordering them changes the
                    // read order even though the constructor call still compiles.
                    return BelveRenOffer(
                        title = parcel.readString()!!,
                        description = parcel.readString(),
                        introPeriodCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                        commonPeriodDuration = if (parcel.readInt() == 0) null
                        else Period.CREATOR.createFromParcel(parcel),
                        features = parcel.createStringArrayList()!!,
                        familySubscription = parcel.readInt() != 0,
                        purchaseOptions = buildList {
                            // The size is read before the loop starts, so each purchase option
                            // consumes its whole layout, including its nested Price and Meta,
                            // before the next one begins.
                            repeat(times = parcel.readInt()) {
                                this@buildList += PurchaseOption.CREATOR.createFromParcel(parcel)
                            }
                        },
                        licenceTextParts = buildList {
                            repeat(times = parcel.readInt()) {
                                this@buildList += LicenceTextPart.CREATOR.createFromParcel(parcel)
                            }
                        },
                        trialPeriodDuration = if (parcel.readInt() == 0) null
                        else Period.CREATOR.createFromParcel(parcel),
                        introPeriodDuration = if (parcel.readInt() == 0) null
                        else Period.CREATOR.createFromParcel(parcel),
                        legalInfo = parcel.readString(),
                        customViewPayload = parcel.readString()
                    )
                }

                // Android uses this to allocate typed arrays when reading Parcelable arrays; every
                // slot starts as null.
                override fun newArray(size: Int): Array<BelveRenOffer?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count is written before the offers so the CREATOR knows how many offers to decode
        // before it reaches offersBatchId.
        out.writeInt(offers.size)
        offers.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(offersBatchId)
        out.writeString(target)
        // The booleans are stored as ints because this writer uses no boolean call; the reader
        // treats any non-zero value as true.
        out.writeInt(if (isFallbackTarget) 1 else 0)
        out.writeInt(if (inAppOffersRemoved) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BelveRenOffers> {
            override fun createFromParcel(parcel: Parcel): BelveRenOffers {
                return BelveRenOffers(
                    offers = buildList {
                        // Each offer is decoded completely, with all its nested options and parts,
                        // before the next one starts, so the strings after the list are read only
                        // after the last offer.
                        repeat(times = parcel.readInt()) {
                            this@buildList += BelveRenOffer.CREATOR.createFromParcel(parcel)
                        }
                    },
                    offersBatchId = parcel.readString()!!,
                    target = parcel.readString()!!,
                    isFallbackTarget = parcel.readInt() != 0,
                    inAppOffersRemoved = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BelveRenOffers?> = arrayOfNulls(size)
        }
    }
}
