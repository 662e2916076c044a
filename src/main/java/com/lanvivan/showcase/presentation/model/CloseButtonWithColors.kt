/*
 * Carries a close button's id with its foreground and background colors, marked Immutable for
 * Compose.
 */
package com.lanvivan.showcase.presentation.model

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
internal data class CloseButtonWithColors(
    val id: String,
    val foregroundColor: Color,
    val backgroundColor: Color,
)
