/*
 * Groups the container, message and action colours a snackbar draws.
 */
package com.lanvivan.core.ui.compose.components.snackbar

import androidx.compose.ui.graphics.Color

data class SnackbarColors(
    val containerColor: Color,
    val textColor: Color,
    val actionColor: Color,
)
