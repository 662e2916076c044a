/*
 * Wraps a JSON string so it can travel in a Parcel; the single string written by writeToParcel is
 * the only thing createFromParcel reads back.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix

import android.os.Parcel
import android.os.Parcelable

class EvsanixCommunicationJson(val json: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvsanixCommunicationJson> =
            object : Parcelable.Creator<EvsanixCommunicationJson> {
                // The !! throws if the parcel holds a null string at this position.
                override fun createFromParcel(source: Parcel) = EvsanixCommunicationJson(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<EvsanixCommunicationJson?>(size)
            }
    }
}
