/*
 * Models a promo mini banner as a full banner communication that can be carried inside an Android
 * Parcel. writeToParcel writes the fields in a fixed sequence, and PromoMiniBannerCreator reads
 * that same sequence back, so the two methods must change together. The companion CREATOR
 * delegates to a creator instance. A nullable nested banner is preceded by a 0/1 flag, the enum is
 * stored as its name and the boolean as an int.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.BackgroundStyle
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner
import kotlinx.parcelize.parcelableCreator

data class PromoMiniBannerCommunication(
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    val imageUrl: String?,
    override val title: String?,
    override val crmActionBanner: CrmActionBanner?,
    override val firstBackgroundColorHex: String,
    override val secondBackgroundColorHex: String?,
    override val backgroundStyle: BackgroundStyle,
    override val feedbackToken: String?,
    val showDisclosureIndicator: Boolean,
) : BannerCommunication.FullBanner {

    class PromoMiniBannerCreator : Parcelable.Creator<PromoMiniBannerCommunication> {
        /**
         * Reads fields strictly in the order writeToParcel wrote them. The !! calls throw if uuid,
         * consumer, templateId, firstBackgroundColorHex or the style name comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = PromoMiniBannerCommunication(
            uuid = parcel.readString()!!,
            consumer = parcel.readString()!!,
            templateId = parcel.readString()!!,
            imageUrl = parcel.readString(),
            title = parcel.readString(),
            crmActionBanner = if (parcel.readInt() != 0) parcelableCreator<CrmActionBanner>().createFromParcel(parcel) else null,
            firstBackgroundColorHex = parcel.readString()!!,
            secondBackgroundColorHex = parcel.readString(),
            backgroundStyle = BackgroundStyle.valueOf(parcel.readString()!!),
            feedbackToken = parcel.readString(),
            showDisclosureIndicator = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<PromoMiniBannerCommunication?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(consumer)
        dest.writeString(templateId)
        dest.writeString(imageUrl)
        dest.writeString(title)
        // A 0 marks an absent banner. A 1 is followed by the banner's own fields, and the reader
        // checks this flag before calling the CrmActionBanner creator.
        if (crmActionBanner == null) dest.writeInt(0) else {
            dest.writeInt(1)
            crmActionBanner.writeToParcel(dest, flags)
        }
        dest.writeString(firstBackgroundColorHex)
        dest.writeString(secondBackgroundColorHex)
        // Stored by name, so valueOf on read throws IllegalArgumentException if the name no longer
        // matches a constant.
        dest.writeString(backgroundStyle.name)
        dest.writeString(feedbackToken)
        dest.writeInt(if (showDisclosureIndicator) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PromoMiniBannerCommunication> by PromoMiniBannerCreator()
}
