package com.yandex.passport.common.ui.progress

/** What is drawn behind the progress animation. */
sealed interface ProgressTint {

    /** The theme's background. */
    data object Default : ProgressTint

    /** A colour given as ARGB. */
    data class Custom(val tint: Int) : ProgressTint
}
