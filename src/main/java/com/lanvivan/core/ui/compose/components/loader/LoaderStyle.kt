package com.lanvivan.core.ui.compose.components.loader

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the round loader: the whole size, the padding that shrinks the ring inside it, and the
 * ring's stroke. The filled one has no padding, so its ring runs along the edge of its background.
 */
enum class LoaderStyle(val size: Dp, val padding: Dp, val strokeWidth: Dp) {
    S20(20.dp, 2.dp, 2.dp),
    S20_FILLED(20.dp, 0.dp, 2.dp),
    S32(32.dp, 3.dp, 3.dp),
}
