package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How large the progress animation is drawn. */
sealed interface ProgressSize : Parcelable {

    @Parcelize
    data object Default : ProgressSize

    @Parcelize
    data object FullSize : ProgressSize

    @Parcelize
    data object WrapContent : ProgressSize

    @Parcelize
    data class Custom(val widthPx: Int, val heightPx: Int) : ProgressSize

    /** A size worked out into view dimensions (pixels or layout-params constants). */
    data class ProgressSizeSet(val width: Int, val height: Int)
}
