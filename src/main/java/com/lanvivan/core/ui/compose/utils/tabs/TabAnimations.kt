package com.lanvivan.core.ui.compose.utils.tabs

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * The scroll that brings a selected tab into view takes 250 ms, like the indicator's move.
 */
internal object TabAnimations {
    fun spec(): AnimationSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)
}
