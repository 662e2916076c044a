/*
 * Holds one communication shown in a web view: its identifiers, page url, close behaviours,
 * optional success and reject actions, and close strings. It makes itself Parcelable by hand.
 * writeToParcel lays fields down in a fixed order, and CREATOR.createFromParcel reads them back in
 * that same order, so the two must change together. equals, hashCode and toString cover the same
 * eleven properties, which gives value semantics like a data class.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.webvew

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CloseButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SystemCloseFunctional
import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionSystemClose
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.WebViewCrmAction
import kotlinx.parcelize.parcelableCreator


/**
 * All properties are read-only, so equality and hash stay fixed once an instance is built; uuid,
 * consumer, templateId and url must be non-null to survive the !! reads in createFromParcel.
 */
class WebViewCommunication(
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    val url: String,
    override val crmActionCloseButton: CrmActionCloseButton,
    override val crmActionSystemClose: CrmActionSystemClose,
    override val feedbackToken: String?,
    val successAction: WebViewCrmAction?,
    val rejectAction: WebViewCrmAction?,
    val successCloseString: String?,
    val rejectCloseString: String?,
) : Communication, CloseButtonFunctional, SystemCloseFunctional, Parcelable {

    /**
     * Returns 0 because no field needs special marshalling, such as a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other classes are never equal to this one, even ones implementing the same interfaces.
        if (other !is WebViewCommunication) return false

        if (uuid != other.uuid) return false
        if (consumer != other.consumer) return false
        if (templateId != other.templateId) return false
        if (url != other.url) return false
        if (crmActionCloseButton != other.crmActionCloseButton) return false
        if (crmActionSystemClose != other.crmActionSystemClose) return false
        if (feedbackToken != other.feedbackToken) return false
        if (successAction != other.successAction) return false
        if (rejectAction != other.rejectAction) return false
        if (successCloseString != other.successCloseString) return false
        if (rejectCloseString != other.rejectCloseString) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same properties equals checks, in the same order, so equal objects hash
        // equally; each step multiplies by 31 and adds the next hash, e.g. uuid hash 1 and
        // consumer hash 2 give 31 * 1 + 2 = 33.
        var result = uuid.hashCode()
        result = 31 * result + consumer.hashCode()
        result = 31 * result + templateId.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + crmActionCloseButton.hashCode()
        result = 31 * result + crmActionSystemClose.hashCode()
        // A null optional adds 0, the same as a value whose hash is 0.
        result = 31 * result + (feedbackToken?.hashCode() ?: 0)
        result = 31 * result + (successAction?.hashCode() ?: 0)
        result = 31 * result + (rejectAction?.hashCode() ?: 0)
        result = 31 * result + (successCloseString?.hashCode() ?: 0)
        result = 31 * result + (rejectCloseString?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebViewCommunication(uuid=$uuid, consumer=$consumer, templateId=$templateId, url=$url, crmActionCloseButton=$crmActionCloseButton, crmActionSystemClose=$crmActionSystemClose, feedbackToken=$feedbackToken, successAction=$successAction, rejectAction=$rejectAction, successCloseString=$successCloseString, rejectCloseString=$rejectCloseString)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order is the wire format; createFromParcel reads in exactly this sequence,
        // and any mismatch shifts every later field.
        dest.writeString(uuid)
        dest.writeString(consumer)
        dest.writeString(templateId)
        dest.writeString(url)
        // Nested actions write themselves inline rather than through writeParcelable, so no class
        // name is stored and the reader must already know their type.
        crmActionCloseButton.writeToParcel(dest, flags)
        crmActionSystemClose.writeToParcel(dest, flags)
        // Parcel.writeString accepts null and readString returns it, so nullable strings need no
        // presence flag, unlike the actions below.
        dest.writeString(feedbackToken)
        // Optional actions are prefixed with a presence flag: 0 for null, 1 when written
        if (successAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            successAction.writeToParcel(dest, flags)
        }
        if (rejectAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rejectAction.writeToParcel(dest, flags)
        }
        dest.writeString(successCloseString)
        dest.writeString(rejectCloseString)
    }

    companion object CREATOR : Parcelable.Creator<WebViewCommunication> {
        /**
         * A null read for uuid, consumer, templateId or url throws NullPointerException at !!.
         */
        override fun createFromParcel(parcel: Parcel): WebViewCommunication {
            return WebViewCommunication(
                uuid = parcel.readString()!!,
                consumer = parcel.readString()!!,
                templateId = parcel.readString()!!,
                url = parcel.readString()!!,
                crmActionCloseButton = parcelableCreator<CrmActionCloseButton>().createFromParcel(parcel),
                crmActionSystemClose = parcelableCreator<CrmActionSystemClose>().createFromParcel(parcel),
                feedbackToken = parcel.readString(),
                successAction = if (parcel.readInt() == 0) null else parcelableCreator<WebViewCrmAction>().createFromParcel(parcel),
                rejectAction = if (parcel.readInt() == 0) null else parcelableCreator<WebViewCrmAction>().createFromParcel(parcel),
                successCloseString = parcel.readString(),
                rejectCloseString = parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<WebViewCommunication?> {
            return arrayOfNulls(size)
        }
    }
}
