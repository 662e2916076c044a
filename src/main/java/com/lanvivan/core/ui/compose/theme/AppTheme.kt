package com.lanvivan.core.ui.compose.theme

import androidx.compose.runtime.Composable

/** The app's Compose theme (`AppTheme { ... }`, `AppTheme.colors`), under the name its users import. */
typealias AppTheme = app.theme.AppTheme

/**
 * Wraps the content in the app's theme: the palette of the current theme, its typography and
 * shimmer.
 */
@Composable
fun LanvivanTheme(content: @Composable () -> Unit) = app.theme.LanvivanTheme(content = content)

/** The same theme, under the name the debug screens call it by. */
@Composable
fun ComposeTheme(content: @Composable () -> Unit) = app.theme.LanvivanTheme(content = content)
