/*
 * Carries the arguments of a call feedback screen as a Parcelable and moves them in and out of a
 * Bundle under the single key call_feedback_arguments. writeToParcel and CREATOR must handle the
 * fields in the same order, and each nullable number or flag is written as a presence int (0 for
 * absent, 1 for present) followed by the value when present. toBundle and fromBundle form a pair,
 * and fromBundle fails when the key is absent.
 */
package com.yandex.messaging.activity.calls

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.BundleCompat
import com.yandex.messaging.ChatRequest

class MessengerCallFeedbackArguments(
    val chatRequest: ChatRequest,
    val timestamp: Long?,
    val callGuid: String?,
    val hadVideo: Boolean,
    val meetingId: String?,
    val meetingEndReason: Int?,
    val isCallInitiator: Boolean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Throws if the ChatRequest is not Parcelable, and it is read back with this class's class
        // loader.
        dest.writeParcelable(chatRequest as Parcelable, flags)
        // Example: a null timestamp writes just 0, while 1500 writes 1 and then the long 1500.
        timestamp.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        dest.writeString(callGuid)
        dest.writeInt(if (hadVideo) 1 else 0)
        dest.writeString(meetingId)
        meetingEndReason.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        // Takes one int when null and two otherwise: null gives 0, true gives 1 and 1, false gives
        // 1 and 0.
        isCallInitiator.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessengerCallFeedbackArguments> {
            override fun createFromParcel(parcel: Parcel) = MessengerCallFeedbackArguments(
                parcel.readParcelable<Parcelable>(MessengerCallFeedbackArguments::class.java.classLoader) as ChatRequest,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                },
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> false
                    else -> true
                },
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )

            override fun newArray(size: Int): Array<MessengerCallFeedbackArguments?> = arrayOfNulls(size)
        }

        fun fromBundle(bundle: Bundle): MessengerCallFeedbackArguments {
            // Throws IllegalStateException with the message below when the key is missing or holds
            // no value of this type.
            return checkNotNull(BundleCompat.getParcelable(bundle, "call_feedback_arguments", MessengerCallFeedbackArguments::class.java)) {
                "missing required key call_feedback_arguments"
            }
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("call_feedback_arguments", this)
        return result
    }
}
