/*
 * Holds one promo bottom-sheet communication: identifiers, image and text, close controls, two
 * optional buttons, a background colour string and optional payment info. It passes between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed order, and the nested
 * creator's createFromParcel reads them back in exactly that order, so adding or reordering a
 * field means changing both methods together. Strings that cannot be null are read with !!, so a
 * parcel that lacks one throws a NullPointerException instead of producing null.
 */
package com.lanvivan.feature.crm_communication.model.communication

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crm_communication.model.communication.common.CrmButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo

import pd.ButtonBaseLayout
import pd.CloseButton
import pd.ContentCommunication
import pd.PaymentCommunication

internal data class PromoBottomSheetCommunication(
    override val id: String,
    override val consumer: String,
    override val templateId: String,
    override val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val description: String?,
    override val closeButton: CloseButton?,
    override val systemClose: ButtonBaseLayout,
    override val primaryButton: CrmButton?,
    override val secondaryButton: CrmButton?,
    val backgroundColorHex: String,
    override val paymentInfo: PaymentInfo?
) : Communication, BottomSheetCommunication, ContentCommunication, PaymentCommunication, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoBottomSheetCommunication> =
            PromoBottomSheetCommunicationCreator()
    }

    class PromoBottomSheetCommunicationCreator : Parcelable.Creator<PromoBottomSheetCommunication> {


        override fun createFromParcel(parcel: Parcel): PromoBottomSheetCommunication {
            // The arguments are positional in constructor order and must follow the write
            // sequence. For example, backgroundColorHex is read after both button flags, matching
            // where writeToParcel puts it.
            return PromoBottomSheetCommunication(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as CloseButton?,
                parcel.readSerializable() as ButtonBaseLayout,
                if (parcel.readInt() == 0) null else CrmButton.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else CrmButton.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else PaymentInfo.CREATOR.createFromParcel(
                    parcel
                )
            )
        }


        override fun newArray(size: Int): Array<PromoBottomSheetCommunication?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(consumer)
        parcel.writeString(templateId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        // Both values go through Java serialization, and createFromParcel casts them back to
        // CloseButton and ButtonBaseLayout. A null closeButton is written as null and read back as
        // null.
        parcel.writeSerializable(closeButton)
        parcel.writeSerializable(systemClose)
        // Each nullable parcelable is preceded by a presence flag (0 = null, 1 = present)
        if (primaryButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The button writes itself into the same parcel, so reading continues right after its
            // data.
            primaryButton.writeToParcel(parcel, flags)
        }
        if (secondaryButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondaryButton.writeToParcel(parcel, flags)
        }
        // This field sits between secondaryButton and paymentInfo in the stream, and its read in
        // createFromParcel sits in the same place.
        parcel.writeString(backgroundColorHex)
        if (paymentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // PaymentInfo.CREATOR reads this data back when the flag is 1.
            paymentInfo.writeToParcel(parcel, flags)
        }
    }
}
