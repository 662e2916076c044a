package com.yandex.passport.internal.ui.common.component

import units.Dimens
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.t0_2
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shared base for Passport buttons: applies the common height and shape so that primary and
 * secondary variants differ only in colors and content.
 */
@Composable
fun PassportButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = t0_2.i(modifier, Dimens.dp(56)),
        enabled = enabled,
        shape = MaterialTheme.shapes.d(),
        colors = colors,
        content = content,
    )
}

@Composable
fun PassportPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Colors are built inside composition because they read the current theme's color scheme; a
    // theme change recomposes them.
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.I(),
        contentColor = MaterialTheme.colorScheme.y(),
    )
    // Both variants pass enabled through unchanged, so disabled styling comes from the colors
    // given to the base button.
    PassportButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors) {
        Text(text, style = MaterialTheme.typography.l())
    }
}

@Composable
fun PassportSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.L(),
        contentColor = MaterialTheme.colorScheme.A(),
    )
    PassportButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors) {
        Text(text, style = MaterialTheme.typography.l())
    }
}
