/*
 * A bottom-sheet communication with an image and one optional primary button, implementing
 * BottomSheetCommunication. It has the full-screen fields except description, secondary button and
 * payment info. writeToParcel and CREATOR share one field order: six strings, two serialized close
 * controls, then a flagged button.
 */
package com.lanvivan.feature.crm_communication.model.communication

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crm_communication.model.communication.common.CrmButton

import components.ButtonBaseLayout
import components.CloseButton

class ProductBottomSheetCommunication(
    override val id: String,
    override val consumer: String,
    override val templateId: String,
    val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val closeButton: CloseButton?,
    override val systemClose: ButtonBaseLayout,
    override val primaryButton: CrmButton?
) : BottomSheetCommunication {
    override fun describeContents(): Int = 0

    /**
     * Checks all nine fields, matching the set hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductBottomSheetCommunication) return false

        if (id != other.id) return false
        if (consumer != other.consumer) return false
        if (templateId != other.templateId) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (closeButton != other.closeButton) return false
        if (systemClose != other.systemClose) return false
        if (primaryButton != other.primaryButton) return false

        return true
    }

    /**
     * Example: with closeButton and primaryButton both null, those two steps only multiply result
     * by 31 and add 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + consumer.hashCode()
        result = 31 * result + templateId.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (closeButton?.hashCode() ?: 0)
        result = 31 * result + systemClose.hashCode()
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ProductBottomSheetCommunication(" +
            "id=$id, " +
            "consumer=$consumer, " +
            "templateId=$templateId, " +
            "imageUrl=$imageUrl, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "closeButton=$closeButton, " +
            "systemClose=$systemClose, " +
            "primaryButton=$primaryButton" +
            ")"

    /**
     * The writes must stay in step with the positional reads in createFromParcel; all six strings
     * here are required on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(consumer)
        dest.writeString(templateId)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(subtitle)
        // closeButton may be null and systemClose may not. Both are restored by casting
        // readSerializable.
        dest.writeSerializable(closeButton)
        dest.writeSerializable(systemClose)
    
        // A 0 flag means no button. A 1 flag means the CrmButton fields follow inline, read back
        // by CrmButton.CREATOR.
        if (primaryButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            primaryButton.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductBottomSheetCommunication> {
            // Reads in write order; !! on each string throws if the parcel holds null there.
            override fun createFromParcel(p0: Parcel): ProductBottomSheetCommunication =
                ProductBottomSheetCommunication(
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readSerializable() as CloseButton?,
                    p0.readSerializable() as ButtonBaseLayout,
                    if (p0.readInt() == 0) null else CrmButton.CREATOR.createFromParcel(p0)
                )

            // Returns an array of nulls of the given size.
            override fun newArray(p0: Int) = arrayOfNulls<ProductBottomSheetCommunication?>(size = p0)
        }
    }
}
