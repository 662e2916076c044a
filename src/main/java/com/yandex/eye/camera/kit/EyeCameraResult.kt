/*
 * Represents the outcome of a camera flow as one Parcelable sealed type with four cases: a
 * captured bitmap, a photo URI, a video URI, or an error with an optional throwable. Each case
 * writes exactly one value to the parcel, and its CREATOR reads that single value back, so the
 * write and read sides must stay matched. Equality and hashing look only at that one value, so two
 * results of the same case are equal when their bitmaps, URIs or throwables are equal.
 */
package com.yandex.eye.camera.kit

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

sealed class EyeCameraResult : Parcelable {
    class PhotoBitmap(val bitmap: Bitmap) : EyeCameraResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the bitmap's own parcel form with no type tag in front, so only
            // Bitmap.CREATOR in createFromParcel below can read it back.
            bitmap.writeToParcel(dest, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhotoBitmap) return false

            if (bitmap != other.bitmap) return false

            return true
        }

        override fun hashCode(): Int {
            return bitmap.hashCode()
        }

        override fun toString(): String {
            return "PhotoBitmap(bitmap=$bitmap)"
        }

        /**
         * Because the companion is named CREATOR, Kotlin emits the static CREATOR field that the
         * Parcelable framework looks up on each class.
         */
        companion object CREATOR : Parcelable.Creator<PhotoBitmap> {
            override fun createFromParcel(parcel: Parcel): PhotoBitmap {
                return PhotoBitmap(Bitmap.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PhotoBitmap?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Photo(val uri: Uri) : EyeCameraResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable stores the Uri's class name before its data, and readParcelable in
            // createFromParcel uses that name with this class's loader to rebuild it.
            dest.writeParcelable(uri, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Photo) return false

            if (uri != other.uri) return false

            return true
        }

        override fun hashCode(): Int {
            return uri.hashCode()
        }

        override fun toString(): String {
            return "Photo(uri=$uri)"
        }

        companion object CREATOR : Parcelable.Creator<Photo> {
            override fun createFromParcel(parcel: Parcel): Photo {
                // The !! throws if the parcel yields null, because uri cannot be null.
                return Photo(parcel.readParcelable(Photo::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Photo?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Video(val uri: Uri) : EyeCameraResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Video) return false

            if (uri != other.uri) return false

            return true
        }

        override fun hashCode(): Int {
            return uri.hashCode()
        }

        override fun toString(): String {
            return "Video(uri=$uri)"
        }

        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                return Video(parcel.readParcelable(Video::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Error @JvmOverloads constructor(val throwable: Throwable? = null) : EyeCameraResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The throwable goes through Java serialization, and a null is written as null, so
            // createFromParcel's cast to Throwable? restores both the null and the non-null case.
            dest.writeSerializable(throwable)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            // A null throwable hashes to 0, which matches equals: any two Errors without a
            // throwable compare equal.
            return throwable?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Error(throwable=$throwable)"
        }

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(parcel.readSerializable() as Throwable?)
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }
}
