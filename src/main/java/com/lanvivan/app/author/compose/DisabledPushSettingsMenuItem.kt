/*
 * Draws a full-width row shown in place of the push toggle when notifications are off: a
 * crossed-out bell, a title, a caption and a settings button. The row and the button take the same
 * onClick, which defaults to doing nothing.
 */
package com.lanvivan.app.author.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.primaryButtonColors
import app.rounded.buttons.smallButtonStyles
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import app.theme.Theme
import com.lanvivan.R

@Composable
fun DisabledPushSettingsMenuItem(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // Background comes before padding so it fills the padded area, and the click handler comes
    // before padding so the padding is part of the tap target; the explicit Button role lets
    // accessibility services announce the row as a button.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Theme.colors.backgroundPrimary)
            .clickableNoRipple { onClick() }
            .semantics { role = Role.Button }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description, since the title text beside the icon already says what the row
        // is about.
        Icon(
            painter = painterResource(R.drawable.ic_bell_off_24),
            contentDescription = null,
            modifier = Modifier.padding(end = 12.dp),
            tint = Theme.colors.iconPrimary,
        )
        Column {
            Text(
                text = stringResource(R.string.pushes_about_new_books),
                modifier = Modifier.padding(bottom = 4.dp),
                color = Theme.colors.textPrimary,
                style = Theme.typography.body,
            )
            Text(
                text = stringResource(R.string.pushes_about_new_books_description),
                modifier = Modifier.padding(bottom = 12.dp),
                color = Theme.colors.textSecondary,
                style = Theme.typography.caption,
            )
            // The button gets onClick directly, so pressing it triggers the same action as tapping
            // the row.
            RoundedButton(
                text = stringResource(R.string.go_to_settings),
                onClick = onClick,
                colors = primaryButtonColors(),
                styles = smallButtonStyles(),
            )
        }
    }
}
