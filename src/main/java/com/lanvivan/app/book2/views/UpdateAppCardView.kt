/*
 * Hosts UpdateAppCard inside AppTheme as a classic Android View, so it can sit in view-based
 * layouts.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.theme.AppTheme

class UpdateAppCardView(context: Context) : AbstractComposeView(context) {

    /**
     * This is read when Content composes, and assigning it does not trigger recomposition by
     * itself.
     */
    var onUpdateClick: () -> Unit = { }

    @Composable
    override fun Content() {
        AppTheme {
            UpdateAppCard(
                onUpdateClick = onUpdateClick,
            )
        }
    }
}
