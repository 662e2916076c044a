/*
 * Draws the CRM close button with padding, and picks its background and icon colours from the
 * theme based on whether it is enabled.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui

import app.theme.Theme
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.buttons.topic.CloseButton

@Composable
fun CrmCloseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClickAction: () -> Unit,
) {
    // Because enabled defaults to false, callers that omit it get the secondary background and
    // inactive content colours.
    val background = if (enabled) Theme.colors.closeButtonBackground else Theme.colors.secondaryBackground
    val contentColor = if (enabled) Theme.colors.activeContent else Theme.colors.inactiveContent
    CloseButton(
        iconColor = contentColor,
        backgroundColor = background,
        onClickAction = onClickAction,
        modifier = modifier.padding(16.dp)
    )
}
