/*
 * Defines parcelable data for three seldenix kinds (subscription, tariff and link), each carrying
 * a shared Template of texts, colors and themed images. Each subclass writes its own fields in a
 * fixed order and then hands the parcel to Template.writeToParcel. Its CREATOR reads the same
 * fields back in that order, then calls Template.CREATOR on the same parcel. No kind tag is
 * written, so a parcel must be read with the CREATOR of the subclass that wrote it.
 */
package com.yandex.plus.core.data.seldenix

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.ColorPair
import com.yandex.plus.core.data.common.PlusThemedImage

/**
 * Sealed so every seldenix kind is one of the three subclasses below; each writes its own fields and
 * then its Template, and has its own CREATOR to read them back.
 */
sealed class Seldenix : Parcelable {

    /**
     * Both strings are non-null here, and the reader asserts them with !!, so a parcel holding a
     * null at either position makes createFromParcel throw.
     */
    data class Subscription(
        val target: String,
        val productId: String,
        val template: Template
    ) : Seldenix() {

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(target)
            writeString(productId)
            // Template goes last because every CREATOR reads it after the subclass fields; moving
            // it would shift every later read and misalign the parcel.
            template.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Subscription> {
                override fun createFromParcel(parcel: Parcel): Subscription = Subscription(
                    parcel.readString()!!, // target
                    parcel.readString()!!, // product_id
                    Template.CREATOR.createFromParcel(parcel) // template
                )
                override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Every field except template is nullable. A null options list comes back as null rather than
     * an empty list, because writeStringList records the null and createStringArrayList returns
     * null for it.
     */
    data class Tariff(
        val target: String?,
        val tariff: String?,
        val options: List<String>?,
        val template: Template
    ) : Seldenix() {

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(target)
            writeString(tariff)
            writeStringList(options)
            template.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Tariff> {
                // The read order must match writeToParcel exactly; reading options with a
                // different list reader than createStringArrayList would misalign the following
                // Template read.
                override fun createFromParcel(parcel: Parcel): Tariff = Tariff(
                    parcel.readString(), // target
                    parcel.readString(), // tariff
                    parcel.createStringArrayList(), // options
                    Template.CREATOR.createFromParcel(parcel) // template
                )
                override fun newArray(size: Int): Array<Tariff?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Target may be null but url may not; reading asserts url with !!, so a null url on the wire
     * throws there.
     */
    data class Link(
        val target: String?,
        val url: String,
        val template: Template
    ) : Seldenix() {

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(target)
            writeString(url)
            template.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Link> {
                override fun createFromParcel(parcel: Parcel): Link = Link(
                    parcel.readString(), // target
                    parcel.readString()!!, // url
                    Template.CREATOR.createFromParcel(parcel) // template
                )
                override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Shared content for all three kinds; title and rejectButtonText are required, while benefits
     * and the accept and additional button texts may be null.
     */
    data class Template(
        val title: String,
        val benefits: List<String>?,
        val acceptButtonText: String?,
        val additionalButtonText: String?,
        val rejectButtonText: String,
        val textColor: ColorPair,
        val backgroundColor: ColorPair,
        val backgroundImage: PlusThemedImage,
        val iconImage: PlusThemedImage,
        val headingImage: PlusThemedImage
    ) : Parcelable {
        /**
         * Field order here is the wire format for every Seldenix subclass, since each one embeds its
         * Template after its own fields.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!, // title
            parcel.createStringArrayList(), // benefits
            parcel.readString(), // accept_button_text
            parcel.readString(), // additional_button_text
            parcel.readString()!!, // reject_button_text
            ColorPair.CREATOR.createFromParcel(parcel), // text_color
            ColorPair.CREATOR.createFromParcel(parcel), // background_color
            PlusThemedImage.CREATOR.createFromParcel(parcel), // background_image
            PlusThemedImage.CREATOR.createFromParcel(parcel), // icon_image
            PlusThemedImage.CREATOR.createFromParcel(parcel)  // heading_image
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(title)
            writeStringList(benefits)
            writeString(acceptButtonText)
            writeString(additionalButtonText)
            writeString(rejectButtonText)
            // The two ColorPair and three PlusThemedImage values are written by their own
            // writeToParcel and read back by their CREATORs in exactly this order, so the private
            // constructor must match it field for field.
            textColor.writeToParcel(parcel, flags)
            backgroundColor.writeToParcel(parcel, flags)
            backgroundImage.writeToParcel(parcel, flags)
            iconImage.writeToParcel(parcel, flags)
            headingImage.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Template> {
                // Calls the private constructor, which is reachable from outside only through this
                // creator.
                override fun createFromParcel(parcel: Parcel): Template = Template(parcel)
                override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)
            }
        }
    }

}
