package com.yandex.messaging.core.ui.utils

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Nested scroll connections of the messenger's lists. [Default] consumes nothing, so a list that
 * joins it passes every scroll on to its parent unchanged (the folder settings' lists).
 */
object ScrollConnections {
    val Default: NestedScrollConnection = object : NestedScrollConnection {}
}
