/*
 * Parcelable value for one acquisition product offer, carrying display texts, a period, a price, a
 * vendor type and an optional string payload map. writeToParcel writes the fields in a fixed order
 * and CREATOR reads them back in exactly that order, so the two sides must be changed together.
 * The price is written inline and read through its own CREATOR, the vendor type goes through
 * writeParcelable/readParcelable, and the payload is a presence flag followed by a count and
 * key/value pairs. equals and hashCode use all ten fields.
 */
package com.yandex.plus.acquisition.sdk.api.offers

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

public class PlusAcquisitionProduct(
    public val name: String,
    private val simpleName: String,
    private val title: String,
    private val description: String?,
    private val text: String?,
    private val additionalText: String?,
    private val period: String,
    private val price: PlusAcquisitionPrice,
    private val offerVendorType: PlusAcquisitionVendorType,
    private val payload: Map<String, String>?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(simpleName)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(text)
        dest.writeString(additionalText)
        dest.writeString(period)
        // The price is written without a class name, so the reader must call
        // PlusAcquisitionPrice.CREATOR directly instead of readParcelable.
        price.writeToParcel(dest, flags)
        // writeParcelable records the concrete class before its data, and that class name is what
        // lets readParcelable restore the right vendor singleton.
        dest.writeParcelable(offerVendorType, flags)
        // Flag 0 means null and 1 means present, so an empty map writes 1 then 0 and reads back as
        // an empty map, not null. For example, {"a"="b"} writes 1, 1, "a", "b".
        if (payload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(payload.size)
            // Entries are written in the map's iteration order, and the reader fills a
            // LinkedHashMap, which keeps that order.
            payload.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlusAcquisitionProduct) return false

        if (name != other.name) return false
        if (simpleName != other.simpleName) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (text != other.text) return false
        if (additionalText != other.additionalText) return false
        if (period != other.period) return false
        if (price != other.price) return false
        if (offerVendorType != other.offerVendorType) return false
        if (payload != other.payload) return false

        return true
    }

    /**
     * Null fields add 0, and every field compared in equals is mixed in with the 31 multiplier, so
     * equal products give equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + simpleName.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (additionalText?.hashCode() ?: 0)
        result = 31 * result + period.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + offerVendorType.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlusAcquisitionProduct(" +
                "name=$name, " +
                "simpleName=$simpleName, " +
                "title=$title, " +
                "description=$description, " +
                "text=$text, " +
                "additionalText=$additionalText, " +
                "period=$period, " +
                "price=$price, " +
                "offerVendorType=$offerVendorType, " +
                "payload=$payload" +
                ")"
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PlusAcquisitionProduct> =
            object : Parcelable.Creator<PlusAcquisitionProduct> {
                // The cast is needed because the map is built with nullable types from readString.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): PlusAcquisitionProduct {
                    // Each !! throws if the parcel holds null where a non-null field is expected,
                    // so a null can never reach those constructor parameters.
                    return with(parcel) {
                        PlusAcquisitionProduct(
                            name = readString()!!,
                            simpleName = readString()!!,
                            title = readString()!!,
                            description = readString(),
                            text = readString(),
                            additionalText = readString(),
                            period = readString()!!,
                            price = PlusAcquisitionPrice.CREATOR.createFromParcel(parcel),
                            offerVendorType = readParcelable<PlusAcquisitionVendorType>(
                                PlusAcquisitionProduct::class.java.classLoader
                            )!!,
                            payload = if (readInt() == 0) null else {
                                // The entry count is written once, right after the presence flag.
                                val size = readInt()
                                // The map is pre-sized to the written count, and if a key repeats,
                                // put keeps the last value, leaving fewer entries than size.
                                LinkedHashMap<String?, String?>(size).apply {
                                    for (i in 0 until size) {
                                        put(readString(), readString())
                                    }
                                } as Map<String, String>
                            }
                        )
                    }
                }

                // Required by Parcelable.Creator for array unparcelling; every slot starts null.
                override fun newArray(size: Int): Array<PlusAcquisitionProduct?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
