package com.yandex.passport.common.ui.progress

/**
 * How a progress screen looks: the animation, its size, the background behind it and whether a
 * cancel button is offered.
 */
data class ProgressProperties(
    val animation: CommonProgressAnimation,
    val size: SizeSpec,
    val background: ProgressTint,
    val showCancelButton: Boolean,
) {
    companion object {
        /** The library's spinner at its own size on the theme's background, with a cancel button. */
        @JvmField
        val Default = ProgressProperties(
            animation = CommonProgressAnimation.DefaultProgressAnimation(),
            size = SizeSpec.WrapContent,
            background = ProgressTint.Default,
            showCancelButton = true,
        )

        @JvmStatic
        val default: ProgressProperties get() = Default

        @JvmStatic
        fun createDefault(): ProgressProperties = Default
    }
}
