/*
 * Declares analytics callbacks for offer shown and clicked events, each given a Params value.
 * Params carries optional experiments, an optional source and string custom parameters. Params
 * implements Parcelable by hand, so writeToParcel and CREATOR must agree on field order.
 */
package com.yandex.plus.acquisition.sdk.pay.common.api

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.acquisition.sdk.api.PlusAcquisitionExperiments
import java.util.LinkedHashMap

/**
 * Интерфейс аналитики для репортинга событий по офферу.
 */
public interface PlusAcquisitionPaymentAnalytics {

    /**
     * Репортирует показ оффера.
     */
    public fun reportOfferShown(smartOffer: PlusAcquisitionSmartOffer, params: Params)

    /**
     * Репортирует нажатие на оффер.
     */
    public fun reportOfferClicked(smartOffer: PlusAcquisitionSmartOffer, params: Params)

    /**
     * Дополнительные параметры для репортинга аналитики.
     * @param experiments экспериментальное значение.
     * @param from источник. null, если не определен.
     * @param customParams кастомные параметры.
     */
    public data class Params(
        val experiments: PlusAcquisitionExperiments? = null,
        val from: String? = null,
        val customParams: Map<String, String> = emptyMap(),
    ) : Parcelable {

        // Layout: experiments, from, the map size, then alternating key and value strings. For
        // example, customParams {"a":"1"} writes 1, "a", "1", and createFromParcel must read in
        // exactly this order.
        public override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(experiments, flags)
            dest.writeString(from)
            dest.writeInt(customParams.size)
            for ((key, value) in customParams) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }

        // Returns 0 because Params writes no file descriptors.
        public override fun describeContents(): Int = 0

        public companion object {

            @JvmField
            public val CREATOR: Parcelable.Creator<Params> = object : Parcelable.Creator<Params> {
                @Suppress("UNCHECKED_CAST")
                public override fun createFromParcel(parcel: Parcel): Params {
                    // Params' class loader resolves the experiments class, and a null written
                    // value reads back as null.
                    val experiments = parcel.readParcelable<PlusAcquisitionExperiments>(Params::class.java.classLoader)
                    val from = parcel.readString()
                    val size = parcel.readInt()
                    // Declared with nullable types because readString returns String?. The map is
                    // presized to the count and keeps the written entry order, then is cast
                    // unchecked to Map<String, String>.
                    val customParams = LinkedHashMap<String?, String?>(size)
                    // A size of 0 runs no iterations and yields an empty map.
                    repeat(size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        customParams[key] = value
                    }
                    return Params(experiments, from, customParams as Map<String, String>)
                }

                // Array factory that Parcel uses for Params arrays, and every element starts null.
                public override fun newArray(size: Int): Array<Params?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
