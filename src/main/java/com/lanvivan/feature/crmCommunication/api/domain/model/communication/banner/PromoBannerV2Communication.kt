/*
 * Holds a newer promo banner whose texts, button and close button carry their own colors, and
 * passes it through Android parcels by hand. writeToParcel writes six strings first. It then
 * writes each optional nested object as a 1 or 0 flag followed by that object's own data, with
 * htmlLegalText as a bare string between ageRestriction and button. CREATOR.createFromParcel
 * consumes that exact sequence, so the two must change together. Unlike PromoBannerCommunication
 * it implements only Communication, so title and subtitle are its own properties, not overrides.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.BackgroundGradient
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.ButtonWithColors
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.CloseButtonWithColors
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.TextWithColor
import kotlinx.parcelize.parcelableCreator

/**
 * Keeps both a plain title string and a colored titleWithColor. subtitle and ageRestriction reuse
 * TextWithColor.
 */
public data class PromoBannerV2Communication(
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    val imageUrl: String?,
    val title: String?,
    override val feedbackToken: String?,
    val backgroundGradient: BackgroundGradient?,
    val titleWithColor: TextWithColor?,
    val subtitle: TextWithColor?,
    val ageRestriction: TextWithColor?,
    val htmlLegalText: String?,
    val button: ButtonWithColors?,
    val closeButton: CloseButtonWithColors?
) : Communication {

    /**
     * Zero signals that no file descriptors or other special objects are written.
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
        dest.writeString(feedbackToken)

        // Example: with backgroundGradient null and titleWithColor present, the parcel gets 0,
        // then 1 and the title's data, and the reader mirrors that by reading a flag before each
        // object.
        if (backgroundGradient != null)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        backgroundGradient?.writeToParcel(dest, flags)

        // titleWithColor, subtitle and ageRestriction share one type, so only their position in
        // the stream tells them apart; swapping two of these blocks would silently swap the
        // values.
        if (titleWithColor != null)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        titleWithColor?.writeToParcel(dest, flags)

        if (subtitle != null)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        subtitle?.writeToParcel(dest, flags)

        if (ageRestriction != null)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        ageRestriction?.writeToParcel(dest, flags)

        // No presence flag is needed here, because writeString already records null and readString
        // returns it.
        dest.writeString(htmlLegalText)

        if (button != null)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        button?.writeToParcel(dest, flags)

        if (closeButton != null)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        closeButton?.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PromoBannerV2Communication> =
            object : Parcelable.Creator<PromoBannerV2Communication> {
                // The nested reads fetch each type's Creator either through its CREATOR field or
                // through parcelableCreator; both paths obtain the class's Creator. The three
                // leading strings use !! because they were written from non-null properties.
                override fun createFromParcel(parcel: Parcel) = PromoBannerV2Communication(
                    uuid = parcel.readString()!!,
                    consumer = parcel.readString()!!,
                    templateId = parcel.readString()!!,
                    imageUrl = parcel.readString(),
                    title = parcel.readString(),
                    feedbackToken = parcel.readString(),
                    backgroundGradient = if (parcel.readInt() != 0) BackgroundGradient.CREATOR.createFromParcel(parcel) else null,
                    titleWithColor = if (parcel.readInt() != 0) parcelableCreator<TextWithColor>().createFromParcel(parcel) else null,
                    subtitle = if (parcel.readInt() != 0) parcelableCreator<TextWithColor>().createFromParcel(parcel) else null,
                    ageRestriction = if (parcel.readInt() != 0) parcelableCreator<TextWithColor>().createFromParcel(parcel) else null,
                    htmlLegalText = parcel.readString(),
                    button = if (parcel.readInt() != 0) ButtonWithColors.CREATOR.createFromParcel(parcel) else null,
                    closeButton = if (parcel.readInt() != 0) CloseButtonWithColors.CREATOR.createFromParcel(parcel) else null
                )

                // Satisfies the Creator contract by returning a null-filled array of length i.
                override fun newArray(i: Int) = arrayOfNulls<PromoBannerV2Communication>(i)
            }
    }
}
