/*
 * Holds the consumer and optional domain target for CRM analytics and carries them through a
 * Parcel. equals and hashCode both use these two fields. writeToParcel and CREATOR must write and
 * read them in the same order.
 */
package com.lanvivan.feature.crm_communication.model

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.core.model.crm_communication.CrmCommunicationFilter
import com.lanvivan.feature.crm_communication.model.consumer.Consumer

class CrmAnalyticsInfo(
    val consumer: Consumer,
    val domainTarget: CrmCommunicationFilter.DomainTarget?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmAnalyticsInfo) return false

        if (consumer != other.consumer) return false
        if (domainTarget != other.domainTarget) return false

        return true
    }

    override fun hashCode(): Int {
        var result = consumer.hashCode()
        result = 31 * result + (domainTarget?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CrmAnalyticsInfo(" +
            "consumer=$consumer, " +
            "domainTarget=$domainTarget" +
            ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The consumer is stored by its constant name, and createFromParcel turns it back with
        // Consumer.valueOf. Renaming a Consumer constant makes older parcels fail to restore with
        // an exception.
        dest.writeString(consumer.name)
        // domainTarget may be null: writeParcelable writes a null marker, and readParcelable then
        // returns null.
        dest.writeParcelable(domainTarget, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CrmAnalyticsInfo> {
            // Reads the consumer name first and then the domain target, the same order
            // writeToParcel used.
            override fun createFromParcel(p0: Parcel): CrmAnalyticsInfo = CrmAnalyticsInfo(
                consumer = Consumer.valueOf(p0.readString()!!),
                domainTarget = p0.readParcelable(CrmAnalyticsInfo::class.java.classLoader)
            )

            override fun newArray(p0: Int): Array<CrmAnalyticsInfo?> = arrayOfNulls(size = p0)
        }
    }
}
