/*
 * Builds the player screen's composable content, a Box with the "PlayerScreen" test tag around
 * PlayerScreen, which gets the activity's view model and the close, menu and contents callbacks.
 */
package com.lanvivan.app.audio2.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.bottombuttons.PlayerScreen

private class ToolbarContent(private val activity: Player2Activity) {
    @Composable
    fun Content() {
        Box(modifier = Modifier.testTag("PlayerScreen")) {
            // The callbacks are remembered with the activity as their key, so recompositions reuse
            // the same objects and PlayerScreen receives stable parameters until the activity
            // changes.
            val onClose = remember(activity) { CloseActionRef(activity) }
            val onOpenMenu = remember(activity) { OpenMenuRef(activity) }
            val onOpenContents = remember(activity) { OpenContentsRef(activity) }
            PlayerScreen(
                onClose = onClose,
                onOpenMenu = onOpenMenu,
                onOpen = onOpenContents,
                viewModel = activity.viewModel
            )
        }
    }
}
