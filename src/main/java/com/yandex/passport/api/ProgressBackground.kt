package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What is drawn behind the progress animation. */
sealed interface ProgressBackground : Parcelable {

    @Parcelize
    data object Default : ProgressBackground

    /** A colour given as ARGB. */
    @Parcelize
    data class Custom(val value: Int) : ProgressBackground {
        val tint: Int get() = value
    }
}
