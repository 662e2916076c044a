/*
 * Describes a banner template whose texts, button and close button carry their own colors, and
 * makes it Parcelable so an instance can be flattened into an Android Parcel and rebuilt.
 * writeToParcel and CREATOR.createFromParcel handle the same eight fields in the same order. A
 * change to one must be mirrored in the other, or values will land in the wrong properties. Like
 * other templates, it also reports its image for preloading.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.BackgroundGradient
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.ButtonWithColors
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.CloseButtonWithColors
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.TextWithColor

data class BannerV2TemplateModel(
    val backgroundGradient: BackgroundGradient?,
    val imageUrl: String?,
    val title: TextWithColor?,
    val subtitle: TextWithColor?,
    val ageRestriction: TextWithColor?,
    val htmlLegalText: String?,
    val button: ButtonWithColors?,
    val closeButton: CloseButtonWithColors?
) : Parcelable, CommunicationTemplate {
    override fun getImageUrlsToPreload() = listOfNotNull(imageUrl)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields are allowed here, because writeParcelable and writeString record a null that the
     * matching reads turn back into null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(backgroundGradient, flags)
        dest.writeString(imageUrl)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        dest.writeParcelable(ageRestriction, flags)
        dest.writeString(htmlLegalText)
        dest.writeParcelable(button, flags)
        dest.writeParcelable(closeButton, flags)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android uses to unparcel
     * this type.
     */
    companion object CREATOR : Parcelable.Creator<BannerV2TemplateModel> {
        /**
         * Nested parcelables are loaded with this class's class loader.
         */
        override fun createFromParcel(parcel: Parcel) = BannerV2TemplateModel(
            backgroundGradient = parcel.readParcelable(BannerV2TemplateModel::class.java.classLoader),
            imageUrl = parcel.readString(),
            title = parcel.readParcelable(BannerV2TemplateModel::class.java.classLoader),
            subtitle = parcel.readParcelable(BannerV2TemplateModel::class.java.classLoader),
            ageRestriction = parcel.readParcelable(BannerV2TemplateModel::class.java.classLoader),
            htmlLegalText = parcel.readString(),
            button = parcel.readParcelable(BannerV2TemplateModel::class.java.classLoader),
            closeButton = parcel.readParcelable(BannerV2TemplateModel::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<BannerV2TemplateModel?>(size)
    }
}
