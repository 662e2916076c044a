package com.lanvivan.core.network.extension

import android.os.Parcel
import android.os.Parcelable

/**
 * Класс, который используется для хранения данных ошибки во время её передачи через бандл.
 *
 * @param isNoNetworkError Определяет наличие подключения к интернету
 * @param message Сообщение ошибки
 */
data class ParcelableError(
    val isNoNetworkError: Boolean,
    val message: String?
) : Parcelable {

    /**
     * Reads the flag as an int, 0 meaning false, before the nullable message, matching
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()
    )

    /**
     * Booleans are stored as 1 or 0; message may be written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isNoNetworkError) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableError> {
        override fun createFromParcel(parcel: Parcel): ParcelableError {
            return ParcelableError(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableError?> {
            return arrayOfNulls(size)
        }
    }
}
