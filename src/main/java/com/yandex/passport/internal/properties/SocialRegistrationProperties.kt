/*
 * Holds an optional account uid and an optional message for social registration, built from any
 * MessageUidParams or left empty, and passed between components as a Parcelable. Both fields may
 * be null. The parcel form marks whether the uid is present with an int flag written before it,
 * and equals and hashCode treat null as an ordinary value. The nested Builder collects the same
 * two values as mutable properties for callers that assemble MessageUidParams step by step.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.MessageUidParams
import com.yandex.passport.api.MessageUidParams.MessageUidParamsBuilder
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.toImpl

@PublishedApi
internal class SocialRegistrationProperties(
    override val uid: PassportUidImpl? = null,
    override val message: String? = null
) : MessageUidParams, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 1 marks a written uid, 0 an absent one
        if (uid != null) {
            dest.writeInt(1)
            uid.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // Parcel.writeString accepts null, so a missing message needs no flag, and readString
        // returns it as null.
        dest.writeString(message)
    }

    override fun toString(): String {
        return "SocialRegistrationProperties(uid=$uid, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialRegistrationProperties) return false

        if (uid != other.uid) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so empty() hashes to 31 * 0 + 0 = 0.
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialRegistrationProperties> {
            override fun createFromParcel(parcel: Parcel) = SocialRegistrationProperties(
                uid = if (parcel.readInt() != 0) PassportUidImpl.CREATOR.createFromParcel(parcel) else null,
                message = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SocialRegistrationProperties?>(size)
        }

        /**
         * Both uid and message are null.
         */
        fun empty(): SocialRegistrationProperties = SocialRegistrationProperties()

        /**
         * The uid is converted to PassportUidImpl only when present, and a null uid stays null.
         */
        fun fromPassportProperties(passportSocialRegistrationProperties: MessageUidParams) =
            SocialRegistrationProperties(
                uid = passportSocialRegistrationProperties.uid?.toImpl(),
                message = passportSocialRegistrationProperties.message
            )
    }

    @Suppress("VirtualMemberNameInspection")
    class Builder : MessageUidParamsBuilder {
        override var uid: PassportUid? = null
        override var message: String? = null

        /**
         * A null params leaves the builder unchanged. Otherwise both fields are overwritten,
         * including with nulls, and the builder is returned for chaining.
         */
        fun copyFrom(params: MessageUidParams?) = apply {
            if (params != null) {
                uid = params.uid
                message = params.message
            }
        }
    }
}
