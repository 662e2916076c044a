package com.yandex.messaging.core.ui.utils

import H0.s_2
import androidx.compose.ui.layout.q_2
import androidx.compose.ui.layout.r_2
import e0.h_2
import e0.l_2

// Compares this node's bounds with the bounds of its root coordinates.
fun q_2.isAttachedInParent(): Boolean {
    if (!s()) return false
    return r_2.c(this).r(r_2.c(r_2.d(this)))
}

fun q_2.paddedBoundsInRoot(
    horizontalPadding: Float,
    verticalPadding: Float
): h_2 {
    // The vertical padding shrinks the box while the horizontal padding widens it on both sides.
    val topLeftOffset = r_2.g(this@paddedBoundsInRoot)
    val size = s_2.d(c())

    return h_2(
        topLeftOffset.m() - horizontalPadding,
        topLeftOffset.n() + verticalPadding,
        topLeftOffset.m() + l_2.i(size) + horizontalPadding,
        topLeftOffset.n() + l_2.g(size) - verticalPadding
    )
}
