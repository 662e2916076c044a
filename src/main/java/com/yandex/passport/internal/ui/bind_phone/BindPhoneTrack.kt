/*
 * Holds the immutable state of the phone-binding flow: the login properties, an optional track id
 * and phone number, the DomikResult of the finished login, and a browser-auth flag. Changes never
 * mutate the object; withPhoneNumber and withTrackId build a new instance through copyWith, which
 * always carries the properties and domikResult over. The master token and account come from
 * domikResult, while the uid and environment come from the bind-phone part of the properties. The
 * class is Parcelable, so writeToParcel and ParcelCreator must keep the same field order, and
 * toAuthTrack hands the state on to the general auth flow.
 */
package com.yandex.passport.internal.ui.bind_phone

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikResult

class BindPhoneTrack(
    private val properties: LoginProperties,
    private val trackId: String?,
    private val phoneNumber: String?,
    val domikResult: DomikResult,
    val nativeToBrowserAuthRequested: Boolean
) : BaseTrack(properties, trackId, null, null, phoneNumber), Parcelable {

    /**
     * Read through bindPhoneProperties, so it throws when the properties carry no bind-phone
     * settings; getEnvironment depends on it.
     */
    val uid2: Uid
        get() = bindPhoneProperties.uid

    override fun withPhoneNumber(phoneNumber: String?) = copyWith(phoneNumber = phoneNumber)

    fun withTrackId(trackId: String) = copyWith(trackId = trackId)

    /**
     * Each default is the current value, so a caller passes only the field it changes; properties
     * and domikResult are never replaced.
     */
    fun copyWith(
        phoneNumber: String? = getPhoneNumber(),
        trackId: String? = getTrackId(),
        nativeToBrowserAuthRequested: Boolean = this.nativeToBrowserAuthRequested,
    ) = BindPhoneTrack(
        getProperties(),
        trackId,
        phoneNumber,
        domikResult,
        nativeToBrowserAuthRequested,
    )

    val masterToken: MasterToken
        get() = domikResult.masterAccount.masterToken

    val masterAccount: MasterAccount
        get() = domikResult.masterAccount

    /**
     * The non-null assertion throws a NullPointerException when
     * LoginProperties.bindPhoneProperties is null, so this track needs properties built for phone
     * binding.
     */
    val bindPhoneProperties: BindPhoneProperties
        get() = getProperties().bindPhoneProperties!!

    override fun getPhoneNumber(): String? = phoneNumber

    override fun getProperties(): LoginProperties = properties

    override fun getTrackId(): String? = trackId

    /**
     * The environment is taken from the bound uid, not from the login filter.
     */
    override fun getEnvironment(): Environment = uid2.environment

    /**
     * Only the properties, track id, phone number and flag reach the new AuthTrack; domikResult is
     * not carried.
     */
    override fun toAuthTrack(): AuthTrack {
        return AuthTrack.create(getProperties())
            .updateTrackId(getTrackId())
            .updatePhoneNumber(getPhoneNumber())
            .updateNativeToBrowserAuthRequested(nativeToBrowserAuthRequested)
    }

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel format: properties, trackId, phoneNumber, domikResult, then the
     * flag as 1 or 0. createFromParcel must read in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        properties.writeToParcel(dest, flags)
        dest.writeString(trackId)
        dest.writeString(phoneNumber)
        dest.writeParcelable(domikResult, flags)
        dest.writeInt(if (nativeToBrowserAuthRequested) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BindPhoneTrack> = ParcelCreator()

        /**
         * Starts with no track id and no phone number; withTrackId and withPhoneNumber fill them
         * in later.
         */
        fun create(properties: LoginProperties, domikResult: DomikResult, nativeToBrowserAuthRequested: Boolean): BindPhoneTrack {
            return BindPhoneTrack(properties, null, null, domikResult, nativeToBrowserAuthRequested)
        }
    }

    class ParcelCreator : Parcelable.Creator<BindPhoneTrack> {

        override fun createFromParcel(source: Parcel): BindPhoneTrack {
            // domikResult is read with this class's class loader, and the non-null assertion
            // throws if the parcel held null. Any non-zero int is read back as true.
            return BindPhoneTrack(
                properties = LoginProperties.CREATOR.createFromParcel(source),
                trackId = source.readString(),
                phoneNumber = source.readString(),
                domikResult = source.readParcelable(BindPhoneTrack::class.java.classLoader)!!,
                nativeToBrowserAuthRequested = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BindPhoneTrack?> = arrayOfNulls(size)
    }
}
