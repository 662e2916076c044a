/*
 * Describes a full-screen payment prompt: an image, a title and subtitle, an optional description,
 * close controls, up to two buttons, payment settings and a feedback token, each exposed through
 * the functional interfaces it implements. writeToParcel and createFromParcel are a pair that must
 * stay in step. Strings go in declaration order, and every nullable nested object is preceded by
 * an int flag, 0 for absent and 1 for present. Any added field must be written and read at the
 * same position in both.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CloseButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PrimaryButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SecondButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SubtitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SystemCloseFunctional
import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionSystemClose
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo
import kotlinx.parcelize.parcelableCreator

data class PaymentFullScreenCommunication(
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
    override val paymentInfo: PaymentInfo?,
    override val feedbackToken: String?,
) : FullScreenCommunication,
    CloseButtonFunctional,
    SystemCloseFunctional,
    PrimaryButtonFunctional,
    SecondButtonFunctional,
    PaymentFunctional,
    SubtitleFunctional {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(consumer)
        dest.writeString(templateId)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(subtitle)
        // description may be null; writeString stores the null and the matching readString returns
        // it, so nullable strings need no flag.
        dest.writeString(description)
        // Presence flag for the optional close button: 0 and nothing more, or 1 followed by the
        // button's own fields, which createFromParcel tells apart with readInt() == 0.
        if (crmActionCloseButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            crmActionCloseButton.writeToParcel(dest, flags)
        }
        // The system close action is required, so it is written with no flag and read back
        // unconditionally.
        crmActionSystemClose.writeToParcel(dest, flags)
        // Both buttons use the same flag scheme, with the primary first; for example, a screen
        // with only a secondary button writes 0, then 1 and the secondary's fields.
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
        // feedbackToken is last and nullable, so it is read back with readString and no !!.
        dest.writeString(feedbackToken)
    }

    companion object CREATOR : Parcelable.Creator<PaymentFullScreenCommunication> {
        /**
         * Reads fields in exactly the write order; the !! on required strings throws if the parcel
         * holds null there. Nested close and button objects are rebuilt through parcelableCreator,
         * which supplies each type's own creator.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentFullScreenCommunication(
            uuid = parcel.readString()!!,
            consumer = parcel.readString()!!,
            templateId = parcel.readString()!!,
            imageUrl = parcel.readString()!!,
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            description = parcel.readString(),
            crmActionCloseButton = if (parcel.readInt() == 0) null else parcelableCreator<CrmActionCloseButton>().createFromParcel(parcel),
            crmActionSystemClose = parcelableCreator<CrmActionSystemClose>().createFromParcel(parcel),
            primaryButton = if (parcel.readInt() == 0) null else parcelableCreator<CrmActionButton>().createFromParcel(parcel),
            secondaryButton = if (parcel.readInt() == 0) null else parcelableCreator<CrmActionButton>().createFromParcel(parcel),
            paymentInfo = if (parcel.readInt() == 0) null else PaymentInfo.CREATOR.createFromParcel(parcel),
            feedbackToken = parcel.readString()
        )

        /**
         * Used by the Parcelable framework to allocate typed arrays whose entries start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PaymentFullScreenCommunication?>(size)
    }
}
