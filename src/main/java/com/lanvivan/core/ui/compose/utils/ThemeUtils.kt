package com.lanvivan.core.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.Theme

/**
 * True while the app's dark palette is in use (an Onyx palette is not dark).
 */
@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean = Theme.isDark
