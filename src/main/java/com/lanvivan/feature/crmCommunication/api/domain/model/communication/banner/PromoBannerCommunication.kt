/*
 * Defines a full promo banner model that can travel through an Android Parcel, with its
 * serialization written by hand. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order. The order is the identity strings, image and texts, then each optional nested
 * action with a 1/0 presence flag in front, then the colors, the style enum by name, and the
 * trailing texts. Adding, removing or reordering a field on one side without the other shifts
 * every later read and yields wrong values or a crash.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CloseButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.DescriptionFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SubtitleFunctional
import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.BackgroundStyle
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import kotlinx.parcelize.parcelableCreator

/**
 * Combines the full-banner contract with description, close-button and subtitle capabilities;
 * being a data class, equals, hashCode and copy cover all fifteen constructor properties.
 */
public data class PromoBannerCommunication(
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    val imageUrl: String?,
    override val title: String?,
    override val subtitle: String?,
    override val crmActionCloseButton: CrmActionCloseButton?,
    override val crmActionBanner: CrmActionBanner?,
    override val firstBackgroundColorHex: String,
    override val secondBackgroundColorHex: String?,
    override val backgroundStyle: BackgroundStyle,
    override val description: String?,
    override val feedbackToken: String?,
    val buttonTitle: String?,
    val ageRestriction: String?,

    ) : BannerCommunication.FullBanner, DescriptionFunctional, CloseButtonFunctional, SubtitleFunctional {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(consumer)
        dest.writeString(templateId)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(subtitle)

        // The flag lets the reader tell absence from presence: a null close button writes only 0,
        // so the reader sees 0 and skips the nested read entirely.
        if (crmActionCloseButton != null)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        crmActionCloseButton?.writeToParcel(dest, flags)

        if (crmActionBanner != null)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        crmActionBanner?.writeToParcel(dest, flags)

        dest.writeString(firstBackgroundColorHex)
        dest.writeString(secondBackgroundColorHex)
        // The enum is stored by its constant name, and the reader restores it with valueOf, which
        // throws IllegalArgumentException for a name that matches no constant.
        dest.writeString(backgroundStyle.name)

        dest.writeString(description)
        dest.writeString(feedbackToken)

        dest.writeString(buttonTitle)
        dest.writeString(ageRestriction)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PromoBannerCommunication> = object : Parcelable.Creator<PromoBannerCommunication> {
            // Reads in exactly the write order. The non-null !! applies to uuid, consumer,
            // templateId and firstBackgroundColorHex because their non-null properties are always
            // written as strings.
            override fun createFromParcel(parcel: Parcel) = PromoBannerCommunication(
                uuid = parcel.readString()!!,
                consumer = parcel.readString()!!,
                templateId = parcel.readString()!!,
                imageUrl = parcel.readString(),
                title = parcel.readString(),
                subtitle = parcel.readString(),
                crmActionCloseButton =
                if (parcel.readInt() != 0)
                    parcelableCreator<CrmActionCloseButton>().createFromParcel(parcel)
                else null,
                crmActionBanner =
                if (parcel.readInt() != 0)
                    parcelableCreator<CrmActionBanner>().createFromParcel(parcel)
                else null,
                firstBackgroundColorHex = parcel.readString()!!,
                secondBackgroundColorHex = parcel.readString(),
                backgroundStyle = BackgroundStyle.valueOf(parcel.readString()!!),

                description = parcel.readString(),
                feedbackToken = parcel.readString(),

                buttonTitle = parcel.readString(),
                ageRestriction = parcel.readString()
            )

            // Required by the Creator contract; it returns an array of the requested size with
            // every slot null.
            override fun newArray(i: Int) = arrayOfNulls<PromoBannerCommunication>(i)
        }
    }
}
