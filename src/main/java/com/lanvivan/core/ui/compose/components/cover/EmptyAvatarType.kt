/*
 * Names avatar background kinds, each resolved to a theme color during composition.
 */
package com.lanvivan.core.ui.compose.components.cover

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.Theme

enum class EmptyAvatarType {
    PINK,
    ORANGE,
    RED,
    DARK_RED,
    LOADING;

    /**
     * The getter is composable, so it can only be read from composable code. The four colored
     * kinds all return avatarBackground; only LOADING differs.
     */
    val color: Color
        @Composable
        @JvmName("getColor")
        get() = when (this) {
            PINK -> Theme.getColors().avatarBackground
            ORANGE -> Theme.getColors().avatarBackground
            RED -> Theme.getColors().avatarBackground
            DARK_RED -> Theme.getColors().avatarBackground
            LOADING -> Theme.getColors().avatarLoadingBackground
        }
}
