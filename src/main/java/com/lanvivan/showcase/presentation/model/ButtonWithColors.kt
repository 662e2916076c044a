/*
 * Carries a button's title, its foreground and background colors, and optional link parameters,
 * marked Immutable for Compose.
 */
package com.lanvivan.showcase.presentation.model

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
internal data class ButtonWithColors(
    val title: String,
    val foregroundColor: Color,
    val backgroundColor: Color,
    val params: Params?,
)
