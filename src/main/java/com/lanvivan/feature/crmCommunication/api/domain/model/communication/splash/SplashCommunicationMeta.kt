/*
 * Holds the settings for a splash-screen communication (a duration in milliseconds and a partner
 * string) and reports SPLASHSCREEN as its UI type. It is written to a Parcel as a long and then a
 * string, and read back in that same order.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunicationMeta
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunicationUiType

class SplashCommunicationMeta(
    val durationMillis: Long,
    val partner: String,
) : EvsanixCommunicationMeta, Parcelable {

    /**
     * Fixed for every instance and never parcelled; the constructor sets it again when an instance
     * is read back.
     */
    override val uiType: EvsanixCommunicationUiType = EvsanixCommunicationUiType.SPLASHSCREEN

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(durationMillis)
            writeString(partner)
        }
    }

    companion object CREATOR : Parcelable.Creator<SplashCommunicationMeta> {
        override fun createFromParcel(source: Parcel): SplashCommunicationMeta = SplashCommunicationMeta(
            source.readLong(),
            source.readString()!!,
        )

        override fun newArray(size: Int): Array<SplashCommunicationMeta?> = arrayOfNulls(size)
    }

}
