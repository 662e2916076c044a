/*
 * Composable callable that renders ContextMenu, calling the view model's contextMenuState() each
 * time it composes.
 */
package com.lanvivan.feature.reader2

import androidx.compose.runtime.Composable
import com.lanvivan.feature.reader2.components2.contextmenu.ui.ContextMenu

internal class ComposeContextMenuContent(private val activity: BookReader2Activity) {
    @Composable
    operator fun invoke() {
        ContextMenu(activity.viewModel.contextMenuState())
    }
}
