/*
 * Holds a communication that has no screen of its own, only a deeplink URL and an action id added
 * to the shared Communication fields, and makes it a Parcelable. A Parcel stores values by
 * position, so writeToParcel and createFromParcel must use the same field order.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.noscreen

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

data class NoScreenDeeplinkCommunication(
    val deeplinkUrl: String,
    val actionId: String,
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    val title: String?,
    override val feedbackToken: String?,
) : Communication, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes all seven fields as strings in constructor order; title and feedbackToken may be
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(deeplinkUrl)
            writeString(actionId)
            writeString(uuid)
            writeString(consumer)
            writeString(templateId)
            writeString(title)
            writeString(feedbackToken)
        }
    }

    companion object CREATOR : Parcelable.Creator<NoScreenDeeplinkCommunication> {
        /**
         * The first five reads use !!, so a null in any of those positions throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): NoScreenDeeplinkCommunication = NoScreenDeeplinkCommunication(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
        )

        override fun newArray(size: Int): Array<NoScreenDeeplinkCommunication?> = arrayOfNulls(size)
    }
}
