/*
 * Builds a ComposeView whose content is wrapped in AppTheme, so any theme lookups inside it
 * resolve.
 */
package com.lanvivan.core.ui.compose.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import theme.AppTheme

fun createComposeView(context: Context, content: @Composable () -> Unit): ComposeView = ComposeView(context).apply {
    setContent {
        AppTheme {
            content()
        }
    }
}
