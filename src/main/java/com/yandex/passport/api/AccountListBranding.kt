package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which logo the account list shows above the accounts. */
sealed interface AccountListBranding : Parcelable {

    /** The library's own logo, picked for the current locale. */
    @Parcelize
    data object Yandex : AccountListBranding

    /** The host's logo, from its drawable resources. */
    @Parcelize
    data class Custom(val logoResId: Int) : AccountListBranding
}
