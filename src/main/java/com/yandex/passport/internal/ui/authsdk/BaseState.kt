package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.ModernAccount

internal abstract class BaseState : Parcelable {
    constructor()

    // Used by subclasses restored from a parcel; the parcel itself is not read here
    constructor(unused: Parcel)

    /**
     * Returns the next state to move to, or null when there is no further transition.
     */
    abstract fun attachPresenter(presenter: AuthSdkController): BaseState?
    open val account: ModernAccount? get() = null
    override fun describeContents(): Int = 0
}
