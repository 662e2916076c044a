/*
 * Models a splash-screen communication made of the shared identity fields, a JSON payload and
 * SplashCommunicationMeta, all parcelled as one flat sequence. writeToParcel writes four strings
 * and then has the JSON part and the meta write themselves into the same Parcel. createFromParcel
 * reads them back in that order by calling each part's CREATOR directly.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunicationJson

/**
 * Splash screen Communication
 */
data class SplashScreenCommunication(
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    override val feedbackToken: String?,
    override val divJson: EvsanixCommunicationJson,
    override val meta: SplashCommunicationMeta
) : EvsanixCommunication, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uuid)
            writeString(consumer)
            writeString(templateId)
            writeString(feedbackToken)
            // The nested objects are written inline, with no type marker from this code, so
            // reading them depends on their exact position after feedbackToken.
            divJson.writeToParcel(dest, flags)
            meta.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SplashScreenCommunication> {
        /**
         * A null uuid, consumer or templateId throws NullPointerException here because of the !!
         * calls.
         */
        override fun createFromParcel(source: Parcel): SplashScreenCommunication = SplashScreenCommunication(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            EvsanixCommunicationJson.CREATOR.createFromParcel(source),
            SplashCommunicationMeta.CREATOR.createFromParcel(source),
        )

        override fun newArray(size: Int): Array<SplashScreenCommunication?> = arrayOfNulls(size)
    }

}
