/*
 * A promo bottom-sheet communication extends the product variant's shape with a description, a
 * secondary button, a background colour and payment details, and is passed between Android
 * components as a Parcelable. Serialisation is hand-written, so writeToParcel and the Parcel
 * constructor must list fields in the same order. Each nullable nested object is preceded by a 1/0
 * int marker, while nullable strings are written directly. Adding a field means inserting it at
 * the same position in both methods.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.DescriptionFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PrimaryButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SecondButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SubtitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SystemCloseFunctional
import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionSystemClose
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo
import kotlinx.parcelize.parcelableCreator

/**
 * The many capability interfaces each add members that this class overrides. The class has no
 * behaviour beyond holding data and parcelling it.
 */
data class PromoBottomSheetCommunication(
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val description: String?,
    override val crmActionCloseButton: CrmActionCloseButton?,
    override val crmActionSystemClose: CrmActionSystemClose,
    override val primaryButton: CrmActionButton?,
    override val secondaryButton: CrmActionButton?,
    override val feedbackToken: String?,
    val backgroundColorHex: String,
    override val paymentInfo: PaymentInfo?
) : Communication,
    BottomSheetCommunication,
    PrimaryButtonFunctional,
    SecondButtonFunctional,
    DescriptionFunctional,
    PaymentFunctional,
    SystemCloseFunctional,
    SubtitleFunctional,
    Parcelable {

    /**
     * The sequence mirrors writeToParcel field by field: six required strings, the nullable
     * description, and then the marked close button. The unmarked system close follows, then the
     * marked primary and secondary buttons, feedbackToken, the required background colour and the
     * marked payment info. The !! reads throw if a null was written for that field. If any marker
     * or field is read out of order, every later field is decoded from the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<CrmActionCloseButton>().createFromParcel(parcel) },
        parcelableCreator<CrmActionSystemClose>().createFromParcel(parcel),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<CrmActionButton>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<CrmActionButton>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { PaymentInfo.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(consumer)
        parcel.writeString(templateId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // description is nullable, but writeString accepts null and readString returns it, so it
        // needs no marker.
        parcel.writeString(description)
        // This marker scheme is the same as the product variant's. The reader checks for a value
        // other than 0, so only 0 means absent.
        if (crmActionCloseButton != null) {
            parcel.writeInt(1)
            crmActionCloseButton.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        crmActionSystemClose.writeToParcel(parcel, flags)
        primaryButton?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The secondary button comes after the primary one, and the constructor reads the two in
        // that same order. They share the CrmActionButton type, so swapping them would go
        // unnoticed at compile time.
        secondaryButton?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(feedbackToken)
        // backgroundColorHex is read back with !!, so writing null here makes unparcelling throw.
        parcel.writeString(backgroundColorHex)
        // Payment info is last on both sides. When present it is decoded through
        // PaymentInfo.CREATOR and not through parcelableCreator.
        paymentInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable lookup uses this companion. newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<PromoBottomSheetCommunication> {
        override fun createFromParcel(parcel: Parcel): PromoBottomSheetCommunication {
            return PromoBottomSheetCommunication(parcel)
        }

        override fun newArray(size: Int): Array<PromoBottomSheetCommunication?> {
            return arrayOfNulls(size)
        }
    }
}
