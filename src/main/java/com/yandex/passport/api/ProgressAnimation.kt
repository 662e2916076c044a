package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a progress screen shows while it waits. */
sealed interface ProgressAnimation : Parcelable {

    /** The library's own spinner, shown after [visibilityDelay] milliseconds. */
    @Parcelize
    data class Default(val visibilityDelay: Long = 0L) : ProgressAnimation

    /** A Lottie animation from the host's raw resources. */
    @Parcelize
    data class Lottie(val lottieAnimationResId: Int) : ProgressAnimation {
        val animationId: Int get() = lottieAnimationResId
    }
}
