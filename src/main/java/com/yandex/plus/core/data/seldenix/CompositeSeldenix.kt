/*
 * Moves a composite offer (an Offer, its display texts and its session ids) through an Android
 * Parcel and rebuilds it. Each nested class writes its fields in a fixed order and reads them back
 * in that same order through a private Parcel constructor. The outer class writes its three parts
 * back to back with no markers between them, so reading depends on each part's creator taking
 * exactly what that part wrote.
 */
package com.yandex.plus.core.data.seldenix

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.offers.Offer

public data class CompositeSeldenix(
    public val offer: Offer,
    public val template: Template,
    public val meta: Meta
) : Parcelable {

    /**
     * Holds the display content for one offer, and every field is non-null.
     */
    public data class Template(
        val title: String,
        val subtitle: String,
        val offerText: String,
        val additionalOfferText: String,
        val benefits: List<String>,
        val acceptButtonText: String,
        val rejectButtonText: String,
        val headingImageUrl: String
    ) : Parcelable {
        /**
         * Reads in the exact order writeToParcel writes, because swapping either side shifts every
         * later field; a null read throws on the !! assertion.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeString(offerText)
            dest.writeString(additionalOfferText)
            // The list is written with its length, and createStringArrayList reads it back as a
            // new ArrayList, so an empty list comes back empty, not null.
            dest.writeStringList(benefits)
            dest.writeString(acceptButtonText)
            dest.writeString(rejectButtonText)
            dest.writeString(headingImageUrl)
        }

        @Suppress("unused")
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Template> = object : Parcelable.Creator<Template> {
                override fun createFromParcel(parcel: Parcel) = Template(parcel)

                override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)
            }
        }
    }

    public data class Meta(
        val sessionId: String,
        val offersBatchId: String,
    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(sessionId)
            dest.writeString(offersBatchId)
        }

        @Suppress("unused")
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel) = Meta(parcel)

                override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Calls each creator directly instead of readParcelable, which matches writeToParcel calling
     * each part's writeToParcel with no class name before it.
     */
    private constructor(parcel: Parcel) : this(
        Offer.CREATOR.createFromParcel(parcel),
        Template.CREATOR.createFromParcel(parcel),
        Meta.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    /**
     * Must stay in the order offer, template, meta to match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        offer.writeToParcel(dest, flags)
        template.writeToParcel(dest, flags)
        meta.writeToParcel(dest, flags)
    }

    @Suppress("unused")
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CompositeSeldenix> = object : Parcelable.Creator<CompositeSeldenix> {
            override fun createFromParcel(parcel: Parcel) = CompositeSeldenix(parcel)

            override fun newArray(size: Int): Array<CompositeSeldenix?> = arrayOfNulls(size)
        }
    }
}
