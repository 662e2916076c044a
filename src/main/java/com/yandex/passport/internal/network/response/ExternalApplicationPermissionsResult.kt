package com.yandex.passport.internal.network.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Written from its callers (ResponseParser, the auth SDK states): what the backend answers when
 * an outside application asks for an account's permissions: the request id to confirm with, the
 * application's title and icon, its scopes, whether the user must confirm, and the scopes already
 * granted and newly requested.
 */
class ExternalApplicationPermissionsResult(
    val requestId: String,
    val title: String?,
    val iconUrl: String?,
    val scopes: List<Scope>,
    val isConfirmationRequired: Boolean,
    val alreadyGrantedScopes: List<Scope>,
    val requestedScopes: List<Scope>,
) : Parcelable {

    /** One permission, by its title and its name (the scope code the token gets). */
    class Permission(val title: String, val name: String) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Permission> {
            override fun createFromParcel(parcel: Parcel): Permission = Permission(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Permission?> = arrayOfNulls(size)
        }
    }

    /** A group of permissions under its title. */
    class Scope(val title: String, val permissions: List<Permission>) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeTypedList(permissions)
        }

        companion object CREATOR : Parcelable.Creator<Scope> {
            override fun createFromParcel(parcel: Parcel): Scope = Scope(parcel.readString()!!, parcel.createTypedArrayList(Permission)!!)

            override fun newArray(size: Int): Array<Scope?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(title)
        dest.writeString(iconUrl)
        dest.writeTypedList(scopes)
        dest.writeInt(if (isConfirmationRequired) 1 else 0)
        dest.writeTypedList(alreadyGrantedScopes)
        dest.writeTypedList(requestedScopes)
    }

    companion object CREATOR : Parcelable.Creator<ExternalApplicationPermissionsResult> {
        override fun createFromParcel(parcel: Parcel): ExternalApplicationPermissionsResult =
            ExternalApplicationPermissionsResult(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createTypedArrayList(Scope)!!,
                parcel.readInt() == 1,
                parcel.createTypedArrayList(Scope)!!,
                parcel.createTypedArrayList(Scope)!!,
            )

        override fun newArray(size: Int): Array<ExternalApplicationPermissionsResult?> = arrayOfNulls(size)
    }
}
