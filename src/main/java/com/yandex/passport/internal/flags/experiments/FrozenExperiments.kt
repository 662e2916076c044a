/*
 * Carries a map of string pairs and two experiment flags between components as a Parcelable,
 * stored in a Bundle under one fixed key. toBundle and fromBundle wrap and unwrap it.
 * writeToParcel and CREATOR must agree on the layout: the entry count, then the key/value pairs,
 * then the two flags as ints.
 */
package com.yandex.passport.internal.flags.experiments

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

@Deprecated("Use only for legacy domik code")
class FrozenExperiments(
    val metricaData: Map<String, String>,
    val isNewDesignOnExp: Boolean,
    val isNewLogoOnExp: Boolean,
) : Parcelable {

    fun toBundle(): Bundle? {
        return Bundle().also { it.putParcelable(FROZEN_EXPERIMENTS, this) }
    }

    companion object {
        private const val FROZEN_EXPERIMENTS = "frozen_experiments"

        private val allowedLanguages = listOf("ru")

        @JvmStatic
        fun fromBundle(bundle: Bundle): FrozenExperiments {
            // Throws NullPointerException when the bundle has no value under the key, so the
            // bundle passed in should be one made by toBundle.
            return bundle.getParcelable(FROZEN_EXPERIMENTS)!!
        }


        @JvmField val CREATOR: Parcelable.Creator<FrozenExperiments> = object : Parcelable.Creator<FrozenExperiments> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): FrozenExperiments {
                val metricaSize = source.readInt()
                // LinkedHashMap keeps the entries in the order they were written. For example, a
                // size of 2 reads four strings as key, value, key, value.
                val metricaData = LinkedHashMap<String?, String?>(metricaSize)
                repeat(metricaSize) {
                    metricaData[source.readString()] = source.readString()
                }
                return FrozenExperiments(
                    metricaData as Map<String, String>,
                    source.readInt() != 0,
                    source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<FrozenExperiments?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(metricaData.size)
        metricaData.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        // The booleans are written as 1 or 0 and read back as true when non-zero, in this same
        // order.
        dest.writeInt(if (isNewDesignOnExp) 1 else 0)
        dest.writeInt(if (isNewLogoOnExp) 1 else 0)
    }


}
