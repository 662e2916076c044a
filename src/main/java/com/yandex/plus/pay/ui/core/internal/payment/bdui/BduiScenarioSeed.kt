/*
 * Carries the host, path and scenario id for a BDUI scenario, and makes them Parcelable by hand.
 * The three strings are written and then read back in one fixed order.
 */
package com.yandex.plus.pay.ui.core.internal.payment.bdui

import android.os.Parcel
import android.os.Parcelable

data class BduiScenarioSeed(val mapiHost: String, val path: String, val scenarioId: String) :
    Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order. createFromParcel must read them in exactly this
     * order, or the values shift into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mapiHost)
        dest.writeString(path)
        dest.writeString(scenarioId)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BduiScenarioSeed> =
            object : Parcelable.Creator<BduiScenarioSeed> {
                override fun createFromParcel(parcel: Parcel): BduiScenarioSeed {
                    // The non-null assertions depend on writeToParcel having written three
                    // non-null strings.
                    return BduiScenarioSeed(
                        mapiHost = parcel.readString()!!,
                        path = parcel.readString()!!,
                        scenarioId = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<BduiScenarioSeed?> {
                    return arrayOfNulls<BduiScenarioSeed?>(size)
                }
            }
    }
}
