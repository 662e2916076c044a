/*
 * Wraps a single account uid so it can travel as a Parcelable.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportUidImpl

data class SelectAccountParams(val uid: PassportUidImpl) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates straight to the uid and adds no header or flag of its own, so the parcel
        // layout is exactly the uid's and createFromParcel reads it back with the uid's CREATOR.
        uid.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectAccountParams> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SelectAccountParams> {
        override fun createFromParcel(parcel: Parcel): SelectAccountParams {
            return SelectAccountParams(PassportUidImpl.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SelectAccountParams?> {
            return arrayOfNulls(size)
        }
    }
}
