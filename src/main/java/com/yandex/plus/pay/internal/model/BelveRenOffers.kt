/*
 * Holds a batch of subscription offers and writes it to an Android Parcel and reads it back by
 * hand. The nested types also carry kotlinx.serialization annotations for a separate serialized
 * form. Each type's writeToParcel writes its fields in a fixed order, and its CREATOR reads them
 * back in that same order. Parent types call the nested writers and creators directly, so one
 * parcel holds the whole tree. Optional nested objects and integers get a 1/0 presence flag in
 * front, and lists get their size in front, so the reader knows what follows.
 */
package com.yandex.plus.pay.internal.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.api.model.VendorType
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Suppress("MagicNumber")
data class BelveRenOffers(
    val offers: List<BelveRenOffer>,
    val offersBatchId: String,
    val target: String,
    val isFallbackTarget: Boolean,
    val inAppOffersRemoved: Boolean,
) : Parcelable {

    /**
     * Zero means none of the written values are file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The size prefix tells createFromParcel how many offer records to read. For example,
            // two offers write 2 and then the two records back to back.
            writeInt(offers.size)
            // Offers are written inline rather than with writeParcelable, so no class name is
            // stored. The reader must call BelveRenOffer.CREATOR itself.
            offers.forEach { it.writeToParcel(dest, flags) }
            writeString(offersBatchId)
            writeString(target)
            // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (isFallbackTarget) 1 else 0)
            writeInt(if (inAppOffersRemoved) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BelveRenOffers> {
        override fun createFromParcel(parcel: Parcel): BelveRenOffers {
            // Reads follow the write order exactly: count, offers, batch id, target, fallback
            // flag, removal flag.
            val offersSize = parcel.readInt()
            val offers = mutableListOf<BelveRenOffer>()
            repeat(offersSize) {
                offers.add(BelveRenOffer.CREATOR.createFromParcel(parcel))
            }
            // The two readString()!! calls throw NullPointerException if the parcel holds null
            // there. The writer only stores these non-nullable fields, so a well-formed parcel
            // always has strings in those slots.
            return BelveRenOffers(
                offers,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<BelveRenOffers?> = arrayOfNulls(size)
    }

    /**
     * Describes one offer. Its parcel record is a flat sequence of its fields in declaration
     * order, with nested records placed inline.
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

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(title)
                writeString(description)
                // An optional integer takes one or two ints. Null writes only 0, while a count of
                // 3 writes 1 and then 3. The reader checks the flag before reading the value.
                if (introPeriodCount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(introPeriodCount)
                }
                if (commonPeriodDuration == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The nested Period writes its number and type name straight into this parcel,
                    // right after the flag.
                    commonPeriodDuration.writeToParcel(this, flags)
                }
                // writeStringList stores the size and then each string, which
                // createStringArrayList reads back as a list.
                writeStringList(features)
                writeInt(if (familySubscription) 1 else 0)
                // A count comes before each list of nested records so the reader's repeat loop
                // knows its bound.
                writeInt(purchaseOptions.size)
                purchaseOptions.forEach { it.writeToParcel(this, flags) }
                writeInt(licenceTextParts.size)
                licenceTextParts.forEach { it.writeToParcel(this, flags) }
                // Trial and intro periods are both Period values, so if their order here and in
                // createFromParcel differed, they would swap silently with no error.
                if (trialPeriodDuration == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    trialPeriodDuration.writeToParcel(this, flags)
                }
                if (introPeriodDuration == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    introPeriodDuration.writeToParcel(this, flags)
                }
                writeString(legalInfo)
                writeString(customViewPayload)
            }
        }

        companion object CREATOR : Parcelable.Creator<BelveRenOffer> {
            override fun createFromParcel(parcel: Parcel): BelveRenOffer {
                // Kotlin evaluates arguments left to right, so the parcel reads happen in
                // parameter order. That order must stay the same as the write order above.
                return BelveRenOffer(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Period.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    buildList {
                        // The count is read first and then that many options. A count of 0 gives
                        // an empty list.
                        repeat(parcel.readInt()) {
                            add(PurchaseOption.CREATOR.createFromParcel(parcel))
                        }
                    },
                    buildList {
                        repeat(parcel.readInt()) {
                            add(LicenceTextPart.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else Period.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Period.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<BelveRenOffer?> = arrayOfNulls(size)
        }

        /**
         * One way to buy an offer: vendor, price, optional intro price, display texts and a Meta
         * record.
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
            val meta: Meta,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(id)
                    writeString(offerPositionId)
                    // The vendor is stored by its enum constant name. The reader's valueOf throws
                    // IllegalArgumentException for a name that is not a constant of VendorType.
                    writeString(vendor.name)
                    writeInt(if (preferred) 1 else 0)
                    // Price is non-nullable, so it is written with no presence flag. The intro
                    // price below does need one.
                    price.writeToParcel(this, flags)
                    if (introPrice == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        introPrice.writeToParcel(this, flags)
                    }
                    writeString(offerText)
                    writeString(offerSubText)
                    writeString(offerDescription)
                    // Meta comes last in the record, after the three optional strings.
                    meta.writeToParcel(this, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<PurchaseOption> {
                override fun createFromParcel(parcel: Parcel): PurchaseOption {
                    // Reads mirror writeToParcel: two ids, vendor name, preferred flag, price,
                    // flagged intro price, three strings, meta.
                    return PurchaseOption(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        VendorType.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Price.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        Meta.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<PurchaseOption?> = arrayOfNulls(size)
            }

            @Serializable
            data class Price(
                @Contextual
                val value: BigDecimal,
                val currencyCode: String,
            ) : Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    with(dest) {
                        // BigDecimal goes through Java serialization, which keeps both the
                        // unscaled value and the scale. So 199.00 reads back with scale 2, not as
                        // 199.
                        writeSerializable(value)
                        writeString(currencyCode)
                    }
                }

                companion object CREATOR : Parcelable.Creator<Price> {
                    override fun createFromParcel(parcel: Parcel): Price {
                        // The read value is cast to BigDecimal, and a different object in that
                        // slot would throw ClassCastException.
                        return Price(
                            parcel.readSerializable() as BigDecimal,
                            parcel.readString()!!,
                        )
                    }

                    override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
                }
            }

            /**
             * Per-option metadata that repeats offer-level data (features, periods, licence
             * parts). Here the batch id is optional, unlike the wrapper's.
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

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    with(dest) {
                        writeString(productTarget)
                        writeString(offersBatchId)
                        writeStringList(features)
                        // Same presence-flag scheme as in the offer record: 0 alone for null, or 1
                        // followed by the Period's number and type name.
                        if (trialPeriodDuration == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            trialPeriodDuration.writeToParcel(this, flags)
                        }
                        if (introPeriodDuration == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            introPeriodDuration.writeToParcel(this, flags)
                        }
                        // The licence part count comes first, then the parts written one after
                        // another.
                        writeInt(licenceTextParts.size)
                        licenceTextParts.forEach { it.writeToParcel(this, flags) }
                    }
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Reads product target, optional batch id, feature list, trial period,
                        // intro period, then the counted licence parts, in write order.
                        return Meta(
                            parcel.readString()!!,
                            parcel.readString(),
                            parcel.createStringArrayList()!!,
                            if (parcel.readInt() == 0) null else Period.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else Period.CREATOR.createFromParcel(parcel),
                            buildList {
                                repeat(parcel.readInt()) {
                                    add(LicenceTextPart.CREATOR.createFromParcel(parcel))
                                }
                            },
                        )
                    }

                    override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * A length given as a count of units, for example number 3 with type MONTH for three
         * months.
         */
        @Serializable
        data class Period(
            val number: Int,
            val type: PeriodType,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeInt(number)
                    // The type is stored by name, so the parcel does not depend on the order of
                    // the constants.
                    writeString(type.name)
                }
            }

            /**
             * Renaming a constant makes valueOf fail in the reader for any parcel written with the
             * old name.
             */
            enum class PeriodType {
                YEAR,
                MONTH,
                WEEK,
                DAY,
            }

            companion object CREATOR : Parcelable.Creator<Period> {
                override fun createFromParcel(parcel: Parcel): Period {
                    return Period(
                        parcel.readInt(),
                        PeriodType.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
            }
        }

        /**
         * One piece of licence text with an optional link. Both fields are nullable strings that
         * writeString and readString handle directly, so no presence flags are needed.
         */
        @Serializable
        data class LicenceTextPart(
            val text: String?,
            val url: String?,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(text)
                    writeString(url)
                }
            }

            companion object CREATOR : Parcelable.Creator<LicenceTextPart> {
                override fun createFromParcel(parcel: Parcel): LicenceTextPart {
                    // Text is read before url, the same order in which writeToParcel wrote them.
                    return LicenceTextPart(
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<LicenceTextPart?> = arrayOfNulls(size)
            }
        }
    }
}
