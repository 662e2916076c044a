package com.lanvivan.feature.crmCommunication.presentation.ui

import H0.Dimens
import app.theme.Theme
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.buttons.topic.closeButton

@Composable
fun CrmCloseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClickAction: () -> Unit,
) {
    // Colours follow enabled, which defaults to false, so callers that omit it get the inactive
    // background and content colours.
    val background = if (enabled) Theme.colors.activeBackground() else Theme.colors.inactiveBackground()
    val contentColor = if (enabled) Theme.colors.activeContent() else Theme.colors.inactiveContent()
    closeButton(
        background = background,
        contentColor = contentColor,
        onClick = onClickAction,
        modifier = modifier.padding(Dimens.dp(16))
    )
}
