/*
 * Carries a communication's consumer and its optional domain target as a Parcelable, so the pair
 * can be passed between Android components. writeToParcel and CREATOR must handle the fields in
 * the same order: the consumer is written with writeValue, then domainTarget with writeParcelable.
 */
package com.lanvivan.feature.crmCommunication.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget

data class CrmAnalyticsInfo(
    val consumer: CommunicationConsumer,
    val domainTarget: DomainTarget?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CrmAnalyticsInfo> = object : Parcelable.Creator<CrmAnalyticsInfo> {
            override fun createFromParcel(parcel: Parcel): CrmAnalyticsInfo = CrmAnalyticsInfo(
                parcel.readValue(CrmAnalyticsInfo::class.java.classLoader) as CommunicationConsumer,
                parcel.readParcelable(CrmAnalyticsInfo::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<CrmAnalyticsInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(consumer)
        dest.writeParcelable(domainTarget, flags)
    }

    override fun describeContents(): Int = 0
}
