/*
 * Holds three lists of resource strings, one shared and one for each of the dark and light themes,
 * each empty by default, and parcels them as three string lists.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix

import android.os.Parcel
import android.os.Parcelable

data class EvsanixCommunicationRequiredResources(
    val common: List<String> = emptyList(),
    val darkTheme: List<String> = emptyList(),
    val lightTheme: List<String> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order common, dark, light must match the positional reads in createFromParcel;
        // swapping lines here would swap the lists on the reading side.
        dest.writeStringList(common)
        dest.writeStringList(darkTheme)
        dest.writeStringList(lightTheme)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvsanixCommunicationRequiredResources> =
            object : Parcelable.Creator<EvsanixCommunicationRequiredResources> {
                // Arguments are positional, so the three reads fill common, darkTheme and
                // lightTheme in write order; an empty list comes back as an empty ArrayList.
                override fun createFromParcel(source: Parcel) = EvsanixCommunicationRequiredResources(
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<EvsanixCommunicationRequiredResources?>(size)
            }
    }
}
