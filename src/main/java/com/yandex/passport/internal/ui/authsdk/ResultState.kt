/*
 * Final auth SDK state: attaching hands the stored result to the presenter's onTokenReceived and
 * yields no next state, and parceling writes and reads only that result.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable

internal class ResultState(private val result: AuthSdkResultContainer) : BaseState() {

    override fun attachPresenter(presenter: AuthSdkController): BaseState? {
        presenter.onTokenReceived(result)
        return null
    }

    companion object CREATOR : Parcelable.Creator<ResultState> {
        override fun createFromParcel(parcel: Parcel) =
            ResultState(AuthSdkResultContainer.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ResultState?> = arrayOfNulls(size)
    }

    /**
     * Must stay in step with createFromParcel above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = result.writeToParcel(dest, flags)

}
