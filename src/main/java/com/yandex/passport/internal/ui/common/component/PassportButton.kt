/*
 * Defines Compose buttons that share one look. PassportButton wraps the Material3 Button with a
 * fixed 56 dp height and the theme's medium shape, and passes the caller's colors and content
 * through unchanged. The primary and secondary variants pick only a container and content color
 * pair from the current color scheme, then delegate to PassportButton with a single labelLarge
 * text label.
 */
package com.yandex.passport.internal.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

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
        modifier = modifier.height(56.dp),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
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
    // Only the enabled colors are overridden, so disabled buttons keep the ButtonDefaults disabled
    // colors. The values are read from MaterialTheme during composition and follow theme changes.
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    )
    PassportButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors) {
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}

@Composable
fun PassportSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Uses the secondaryContainer pair rather than primary, which gives a lower-emphasis button
    // with the same size and shape.
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.secondaryContainer,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    )
    PassportButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors) {
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}
