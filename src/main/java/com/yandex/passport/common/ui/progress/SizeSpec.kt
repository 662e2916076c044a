/*
 * How large the progress animation is drawn: fixed pixel size, wrap content, match parent, or
 * original.
 */
package com.yandex.passport.common.ui.progress

sealed interface SizeSpec {
    data class CustomSize(val widthPx: Int, val heightPx: Int) : SizeSpec {
        override fun toString(): String = "Custom(widthPx=$widthPx, heightPx=$heightPx)"
    }

    object WrapContent : SizeSpec

    object MatchParent : SizeSpec

    object Original : SizeSpec
}
