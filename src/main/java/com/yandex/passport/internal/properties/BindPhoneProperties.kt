package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.UidThemeParams
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ThemedProperties
import com.yandex.passport.internal.account.passportUidToUid

/**
 * Written from its callers: the phone binding flow's settings, carried in [LoginProperties]: the
 * account that gets the phone and the theme the screens show in.
 */
internal class BindPhoneProperties(
    override val theme: PassportTheme,
    val uid: Uid,
) : ThemedProperties, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        uid.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BindPhoneProperties> {
            override fun createFromParcel(parcel: Parcel) = BindPhoneProperties(
                PassportTheme.valueOf(parcel.readString()!!),
                Uid.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<BindPhoneProperties>(size)
        }

        /** The host's parameters; no theme given follows the system's. */
        fun from(params: UidThemeParams): BindPhoneProperties =
            BindPhoneProperties(params.theme ?: PassportTheme.FOLLOW_SYSTEM, passportUidToUid(params.uid))
    }
}
