/*
 * A full-screen communication with an image, optional description, primary and secondary buttons,
 * and optional payment info. It implements Communication together with PaymentInfoHolder and
 * SecondaryButtonHolder. writeToParcel and CREATOR must handle the twelve fields in one order:
 * plain strings first, then two serialized close controls. Last come three nullable parcelables,
 * each behind a 0 or 1 flag. equals and hashCode cover the same twelve fields.
 */
package com.lanvivan.feature.crm_communication.model.communication

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crm_communication.model.communication.common.CrmButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo

import components.ButtonBaseLayout
import components.CloseButton
import components.PaymentInfoHolder
import components.SecondaryButtonHolder

class FullScreenCommunication(
    override val id: String,
    override val consumer: String,
    override val templateId: String,
    val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val description: String?,
    override val closeButton: CloseButton?,
    override val systemClose: ButtonBaseLayout,
    override val primaryButton: CrmButton?,
    override val secondaryButton: CrmButton?,
    override val paymentInfo: PaymentInfo?
) : Communication, PaymentInfoHolder, SecondaryButtonHolder {
    override fun describeContents(): Int = 0

    /**
     * Compares all twelve fields, the same set hashCode uses, so equal objects get equal hash
     * codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullScreenCommunication) return false

        if (id != other.id) return false
        if (consumer != other.consumer) return false
        if (templateId != other.templateId) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (closeButton != other.closeButton) return false
        if (systemClose != other.systemClose) return false
        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false
        if (paymentInfo != other.paymentInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + consumer.hashCode()
        result = 31 * result + templateId.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (closeButton?.hashCode() ?: 0)
        result = 31 * result + systemClose.hashCode()
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        result = 31 * result + (paymentInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FullScreenCommunication(" +
            "id=$id, " +
            "consumer=$consumer, " +
            "templateId=$templateId, " +
            "imageUrl=$imageUrl, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "description=$description, " +
            "closeButton=$closeButton, " +
            "systemClose=$systemClose, " +
            "primaryButton=$primaryButton, " +
            "secondaryButton=$secondaryButton, " +
            "paymentInfo=$paymentInfo" +
            ")"

    /**
     * Six required strings come first, then description, which may be null. createFromParcel reads
     * them positionally with !! on the first six.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(consumer)
        dest.writeString(templateId)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        // Both close controls go through Java serialization. The reader casts them back, as
        // nullable for closeButton and as non-null for systemClose.
        dest.writeSerializable(closeButton)
        dest.writeSerializable(systemClose)
    
        // The same pattern is used for both buttons and for paymentInfo. A 0 flag means null. A 1
        // flag means the object's fields follow inline with no class name, read back by that
        // type's CREATOR.
        if (primaryButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            primaryButton.writeToParcel(dest, flags)
        }
    
        if (secondaryButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secondaryButton.writeToParcel(dest, flags)
        }
    
        if (paymentInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FullScreenCommunication> {
            // Example: with no primary button and a secondary one present, the parcel holds 0 and
            // then 1 followed by the secondary button's fields. Reading 0 gives null, and reading
            // 1 calls CrmButton.CREATOR.
            override fun createFromParcel(p0: Parcel): FullScreenCommunication = FullScreenCommunication(
                p0.readString()!!,
                p0.readString()!!,
                p0.readString()!!,
                p0.readString()!!,
                p0.readString()!!,
                p0.readString()!!,
                p0.readString(),
                p0.readSerializable() as CloseButton?,
                p0.readSerializable() as ButtonBaseLayout,
                if (p0.readInt() == 0) null else CrmButton.CREATOR.createFromParcel(p0),
                if (p0.readInt() == 0) null else CrmButton.CREATOR.createFromParcel(p0),
                if (p0.readInt() == 0) null else PaymentInfo.CREATOR.createFromParcel(p0)
            )

            // Creates an empty array of the requested size for Parcelable.Creator.
            override fun newArray(p0: Int) = arrayOfNulls<FullScreenCommunication?>(size = p0)
        }
    }
}
