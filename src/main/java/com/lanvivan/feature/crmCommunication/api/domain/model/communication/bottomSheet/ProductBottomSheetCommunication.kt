/*
 * A product bottom-sheet communication holds identifiers, image, texts, optional buttons and a
 * feedback token, and is passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back strictly in the
 * order it was written. Nullable nested buttons are preceded by an int marker, and the
 * system-close element is written with no marker. CREATOR routes unparcelling through the Parcel
 * constructor.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PrimaryButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SubtitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SystemCloseFunctional
import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionSystemClose
import kotlinx.parcelize.parcelableCreator

data class ProductBottomSheetCommunication(
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val crmActionCloseButton: CrmActionCloseButton?,
    override val crmActionSystemClose: CrmActionSystemClose,
    override val primaryButton: CrmActionButton?,
    override val feedbackToken: String?
) : BottomSheetCommunication,
    SystemCloseFunctional,
    PrimaryButtonFunctional,
    SubtitleFunctional,
    Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The six leading strings use !!,
     * so a null in any of them makes reading throw. A marker of 0 yields a null button. Any other
     * value makes the nested creator consume the button's data. For example, no close button and a
     * present primary button reads as 0, the system-close data, 1, the primary-button data, then
     * feedbackToken.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<CrmActionCloseButton>().createFromParcel(parcel) },
        parcelableCreator<CrmActionSystemClose>().createFromParcel(parcel),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<CrmActionButton>().createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(consumer)
        parcel.writeString(templateId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Writing the 1/0 marker before the body lets the reader tell a missing close button from
        // its data. The Parcel constructor treats any non-zero value as present.
        if (crmActionCloseButton != null) {
            parcel.writeInt(1)
            crmActionCloseButton.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // No marker is written here because crmActionSystemClose is non-null, and the reader
        // always decodes it directly.
        crmActionSystemClose.writeToParcel(parcel, flags)
        primaryButton?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // feedbackToken may be null, so the constructor reads it without !!.
        parcel.writeString(feedbackToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it. It delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<ProductBottomSheetCommunication> {
        override fun createFromParcel(parcel: Parcel): ProductBottomSheetCommunication {
            return ProductBottomSheetCommunication(parcel)
        }

        override fun newArray(size: Int): Array<ProductBottomSheetCommunication?> {
            return arrayOfNulls(size)
        }
    }
}
