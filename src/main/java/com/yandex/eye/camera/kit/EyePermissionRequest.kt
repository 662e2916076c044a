/*
 * Holds a permission string to request, together with two integer values, reason and
 * permissionName, and can travel through a Parcel. writeToParcel writes reason, permission and
 * permissionName in that order, and the creator reads them back in the same order, so the two must
 * change together.
 */
package com.yandex.eye.camera.kit

import android.os.Parcel
import android.os.Parcelable

class EyePermissionRequest(val reason: Int, val permission: String, val permissionName: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(reason)
            writeString(permission)
            writeInt(permissionName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EyePermissionRequest) return false

        if (reason != other.reason) return false
        if (permission != other.permission) return false
        if (permissionName != other.permissionName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason
        // The fields are combined with the multiplier 31: for example, reason 1, permission hash 5
        // and permissionName 2 give (31*1+5)*31+2 = 1118.
        result = 31 * result + permission.hashCode()
        result = 31 * result + permissionName
        return result
    }

    override fun toString(): String {
        return "EyePermissionRequest(reason=$reason, permission=$permission, permissionName=$permissionName)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EyePermissionRequest> = EyePermissionRequestCreator()
    }

    class EyePermissionRequestCreator : Parcelable.Creator<EyePermissionRequest> {

        override fun createFromParcel(parcel: Parcel): EyePermissionRequest {
            // Kotlin evaluates arguments left to right, so the reads follow the written order; the
            // !! throws on a null permission string.
            return EyePermissionRequest(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<out EyePermissionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
