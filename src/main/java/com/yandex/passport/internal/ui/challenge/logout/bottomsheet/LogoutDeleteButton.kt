/*
 * A Compose row that shows a text label followed by a trailing icon and calls onClick when tapped.
 * No ripple is drawn; instead the text and icon both switch to the theme's error color for as long
 * as a press lasts, read from an interaction source the row owns.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.yandex.passport.R

@Composable
fun LogoutDeleteButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one interaction source across recompositions; a fresh one each time would
    // drop the pressed state mid-press.
    val interactionSource = remember { MutableInteractionSource() }
    // This only tracks presses reported to this source, which is why the same source is handed to
    // clickable below.
    val isPressed by interactionSource.collectIsPressedAsState()

    // With indication set to null the color change is the only press feedback, and Role.Button
    // lets accessibility services announce the row as a button.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick
            )
    ) {
        Text(
            text = text,
            color = if (isPressed) MaterialTheme.colorScheme.error
            else MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge,
        )

        // contentDescription is null because the text already labels the row; the icon is centered
        // vertically against the text.
        Icon(
            painter = painterResource(R.drawable.passport_logout_delete_trailing),
            contentDescription = null,
            tint = if (isPressed) MaterialTheme.colorScheme.error
            else MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}
