/*
 * Carries one offer together with its display template, optional in-app replacement params and
 * session meta across an Android Parcel. The outer writeToParcel hands the parcel to each part in
 * a fixed order. CompositeSeldenixCreator rebuilds the object by calling each part's CREATOR in
 * that same order, so both sides share one untagged layout. Template and Meta follow the same
 * pattern, each with its own creator exposed through a companion CREATOR field.
 */
package com.yandex.plus.pay.repository.api.model.seldenix

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.repository.api.model.offers.InAppReplacementParams
import com.yandex.plus.pay.repository.api.model.offers.Offer

/**
 * An seldenix offer with its display template, optional replacement params and session meta.
 */
public data class CompositeSeldenix(
    val offer: Offer,
    val template: Template,
    val inAppReplacementParams: InAppReplacementParams?,
    val meta: Meta,
) : Parcelable {

    /**
     * Returns 0 because no part is flagged as holding special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order must match CompositeSeldenixCreator.createFromParcel exactly: offer, template,
     * presence flag with params, then meta.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        offer.writeToParcel(dest, flags)
        template.writeToParcel(dest, flags)
        // 0 marks absent replacement params, 1 marks that they follow
        if (inAppReplacementParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inAppReplacementParams.writeToParcel(dest, flags)
        }
        meta.writeToParcel(dest, flags)
    }

    public data class Template(
        val title: String,
        val subtitle: String,
        val offerText: String,
        val additionalOfferText: String,
        val benefits: List<String>,
        val acceptButtonText: String,
        val rejectButtonText: String,
        val mainImageMobile: String,
        val mainImageTv: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes the nine fields in declaration order, with benefits as a string list in fifth
         * place; TemplateCreator reads by position, so reordering either side shifts every later
         * field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeString(offerText)
            dest.writeString(additionalOfferText)
            dest.writeStringList(benefits)
            dest.writeString(acceptButtonText)
            dest.writeString(rejectButtonText)
            dest.writeString(mainImageMobile)
            dest.writeString(mainImageTv)
        }

        public class TemplateCreator : Parcelable.Creator<Template> {

            /**
             * Each !! makes a null read throw NullPointerException instead of producing a Template
             * with missing text.
             */
            override fun createFromParcel(parcel: Parcel): Template = Template(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)

        }

        public companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Template> = TemplateCreator()

        }

    }

    public data class Meta(
        val sessionId: String,
        val offersBatchId: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Both values are strings, so swapping the order here or in MetaCreator would not fail but
         * would silently exchange the two IDs.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(sessionId)
            dest.writeString(offersBatchId)
        }

        public class MetaCreator : Parcelable.Creator<Meta> {

            override fun createFromParcel(parcel: Parcel): Meta = Meta(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)

        }

        public companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = MetaCreator()

        }

    }

    public class CompositeSeldenixCreator : Parcelable.Creator<CompositeSeldenix> {

        /**
         * Kotlin evaluates the arguments left to right, which fixes the read order. Any non-zero
         * flag counts as present: a parcel holding 1 followed by params yields non-null params,
         * while 0 skips straight to meta.
         */
        override fun createFromParcel(parcel: Parcel): CompositeSeldenix = CompositeSeldenix(
            Offer.CREATOR.createFromParcel(parcel),
            Template.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else InAppReplacementParams.CREATOR.createFromParcel(parcel),
            Meta.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<CompositeSeldenix?> = arrayOfNulls(size)

    }

    public companion object {

        /**
         * Uses the same static-field exposure as the nested creators, so Android can rebuild the
         * whole composite.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompositeSeldenix> = CompositeSeldenixCreator()

    }

}
