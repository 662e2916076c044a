/*
 * Describes how a result screen closes: whether a button is shown, an auto-hide delay, and whether
 * the success state is hidden. All three values go to a Parcel as int, long and int, in that
 * order.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable

class ResultScreenClosing(
    val showButton: Boolean = true,
    val delayToAutoHide: Long = -1L,
    private val hideSuccessState: Boolean = false,
) : Parcelable {

    /**
     * Lets callers leave out hideSuccessState, which is then passed as false.
     */
    constructor(
        showButton: Boolean = true,
        delayToAutoHide: Long = -1L,
    ) : this(showButton, delayToAutoHide, false)

    fun hasNoDelay(): Boolean = (delayToAutoHide == 0L)

    /**
     * A zero delay forces the success state to be hidden even when the flag is false. For example,
     * a delay of 0 returns true, while the default of -1 leaves the answer to the flag.
     */
    fun shouldHideSuccessState(): Boolean {
        return hideSuccessState || hasNoDelay()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showButton) 1 else 0)
        parcel.writeLong(delayToAutoHide)
        parcel.writeInt(if (hideSuccessState) 1 else 0)
    }

    class ResultScreenClosingCreator : Parcelable.Creator<ResultScreenClosing> {
        override fun createFromParcel(parcel: Parcel): ResultScreenClosing {
            return ResultScreenClosing(
                showButton = parcel.readInt() != 0,
                delayToAutoHide = parcel.readLong(),
                hideSuccessState = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ResultScreenClosing?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultScreenClosing> = ResultScreenClosingCreator()
    }
}
