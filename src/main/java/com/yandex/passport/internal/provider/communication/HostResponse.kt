/*
 * Defines the replies sent back to hosts as Android Messages with what code 110. A reply is either
 * a parcelable HostResponse stored in the Bundle under "HostResponse", or a Throwable serialized
 * under "exception" by exceptionToMessage. fromBundle reverses both paths and returns a Result.
 * Each subclass's writeToParcel and CREATOR must read and write the same fields in the same order.
 */
package com.yandex.passport.internal.provider.communication

import android.os.Bundle
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.internal.util.ClassLoaderHolder

/** Sent from Passport to hosts */
sealed class HostResponse : Parcelable {
    data class PushTokenResponse(val token: String?) : HostResponse() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The token is nullable, and readString in CREATOR returns null for a null write, so a
            // missing token survives the round trip.
            parcel.writeString(token)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PushTokenResponse> =
                object : Parcelable.Creator<PushTokenResponse> {
                    override fun createFromParcel(parcel: Parcel): PushTokenResponse {
                        return PushTokenResponse(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<PushTokenResponse?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    class Ok private constructor() : HostResponse() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Ok has no fields, so this placeholder int keeps the parcel layout in step with the
            // readInt in CREATOR.
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val instance = Ok()

            @JvmField
            val CREATOR: Parcelable.Creator<Ok> = object : Parcelable.Creator<Ok> {
                override fun createFromParcel(parcel: Parcel): Ok {
                    // The placeholder is read and discarded, and the shared instance is returned,
                    // so every unparcelled Ok is the same object.
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<Ok?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    fun toMessage(): Message = Message.obtain(null, 110, bundleOf("HostResponse" to this))

    companion object {
        fun fromBundle(bundle: Bundle): Result<HostResponse> {
            // The class loader is set before getParcelable so the HostResponse subclasses can be
            // resolved during unparcelling.
            bundle.classLoader = ClassLoaderHolder.classLoader()
            val response = bundle.getParcelable<HostResponse>("HostResponse")
            if (response != null) {
                return Result.success(response)
            }
            // The exception is checked only when no response is present, so a bundle holding both
            // yields the response.
            val failure = failureFromBundle(bundle)
            if (failure != null) {
                return failure
            }
            return Result.failure(IllegalStateException("Unknown object in bundle"))
        }

        private fun failureFromBundle(bundle: Bundle): Result<HostResponse>? {
            // Because of the safe cast, a non-Throwable under "exception" gives null, and
            // fromBundle then falls through to its IllegalStateException.
            return (bundle.getSerializable("exception") as? Throwable)?.let { Result.failure(it) }
        }

        // This uses the same what code as toMessage, so receivers tell success from failure only
        // by the bundle keys that fromBundle checks.
        fun Throwable.exceptionToMessage(): Message {
            val bundle = Bundle()
            bundle.putSerializable("exception", this)
            return Message.obtain(null, 110, bundle)
        }
    }

}
