package com.yandex.eye.gallery

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed result of a gallery operation with four Parcelable variants: Success wraps a value,
 * Failure an optional Throwable, NoResults nothing, and Loading a progress count out of a total.
 * Each variant writes its own fields in writeToParcel and rebuilds them in a companion CREATOR,
 * which Android finds by that field name. The write order and read order of each pair must match.
 */
public sealed class GalleryResult<out T: Parcelable> : Parcelable {
    /**
     * @param value Resulting data
     */
    public class Success<out T: Parcelable>(public val value: T) : GalleryResult<T>() {
        public override fun describeContents(): Int = 0

        /**
         * Equality and the hash use only value, so two Success objects with equal values match
         * whatever their declared type argument.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            return value == other.value
        }

        override fun hashCode() = value.hashCode()

        override fun toString(): String = "Success(value=$value)"

        public override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(value, flags)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Success<*>> = object : Parcelable.Creator<Success<*>> {
                // The value is read with Success's class loader, and its concrete class is
                // restored from the parcel; a null entry throws on the non-null assertion.
                override fun createFromParcel(source: Parcel): Success<*> = Success<Parcelable>(
                    source.readParcelable(Success::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<Success<*>?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Returned when something went wrong
     *
     * @param error Any possible error
     */
    public data class Failure<out T: Parcelable>(
            public val error: Throwable? = null
    ) : GalleryResult<T>() {
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A Throwable is Serializable, so the error goes out as a serialized object, including
            // a null one.
            parcel.writeSerializable(error)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Failure<*>> = object : Parcelable.Creator<Failure<*>> {
                // Failure<Nothing> fits any Failure<T> by covariance; the cast also accepts the
                // null written for a missing error.
                override fun createFromParcel(source: Parcel): Failure<*> = Failure<Nothing>(
                    source.readSerializable() as Throwable?
                )

                override fun newArray(size: Int): Array<Failure<*>?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Returned when there is no result
     */
    public class NoResults<out T: Parcelable> : GalleryResult<T>() {
        public override fun describeContents(): Int = 0

        /**
         * There are no fields, so a 1 is written as a presence marker for createFromParcel.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<NoResults<*>> = object : Parcelable.Creator<NoResults<*>> {
                // Reading 0 yields null instead of an instance; only 1 is ever written here.
                override fun createFromParcel(source: Parcel): NoResults<*>? = if (source.readInt() != 0) NoResults<Nothing>() else null

                override fun newArray(size: Int): Array<NoResults<*>?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Used to indicate a progress
     */
    public data class Loading<out T: Parcelable>(
            val progress: Int = 0,
            val total: Int = 100
    ) : GalleryResult<T>() {
        public override fun describeContents(): Int = 0

        /**
         * Progress is written before total, and createFromParcel reads them back in the same
         * order, so Loading(30, 100) survives intact only while both sides keep that order.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
            parcel.writeInt(total)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Loading<*>> = object : Parcelable.Creator<Loading<*>> {
                override fun createFromParcel(source: Parcel): Loading<*>? = Loading<Nothing>(
                    source.readInt(),
                    source.readInt()
                )

                override fun newArray(size: Int): Array<Loading<*>?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
