package com.yandex.passport.internal.ui.bouncer.loading

import android.view.ViewGroup
import com.yandex.passport.api.ProgressSize

/**
 * The progress size as layout dimensions: the default and wrap-content sizes wrap the animation,
 * full size fills the parent, a custom size keeps its pixels (as the library's size mapper reads
 * them).
 */
internal fun ProgressSize.resolve(): ProgressSize.ProgressSizeSet = when (this) {
    is ProgressSize.Default, is ProgressSize.WrapContent ->
        ProgressSize.ProgressSizeSet(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    is ProgressSize.FullSize ->
        ProgressSize.ProgressSizeSet(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    is ProgressSize.Custom -> ProgressSize.ProgressSizeSet(widthPx, heightPx)
}
