package com.yandex.passport.common.ui.progress

/** What a progress screen shows while it waits. */
sealed interface CommonProgressAnimation {

    /** The library's own spinner, shown after [visibilityDelay] milliseconds. */
    data class DefaultProgressAnimation(val visibilityDelay: Long = 0L) : CommonProgressAnimation

    /** A Lottie animation from the host's raw resources. */
    data class LottieProgressAnimation(val lottieAnimationResId: Int) : CommonProgressAnimation
}
