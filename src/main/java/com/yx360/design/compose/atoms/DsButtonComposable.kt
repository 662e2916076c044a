package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import interaction.loadingSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.colors.DsSize
import app.colors.DsSpacing

/**
 * The design system's text button, written from its callers (text, onClick, style, modifier, size,
 * enabled, leadingIcon, trailingIcon). Brand is the filled primary button, Danger the error-coloured
 * one, the other styles the tonal button of the enclosing MaterialTheme; the size sets the minimum
 * height from the design size scale.
 */
@Composable
fun DsButton(
    text: String,
    onClick: () -> Unit,
    style: DsButton.Style = DsButton.Style.Brand,
    modifier: Modifier = Modifier,
    size: DsButton.Size = DsButton.Size.Md,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    contentDescription: String? = null,
    loading: Boolean = false,
) {
    val colors = when (style) {
        DsButton.Style.Brand -> ButtonDefaults.buttonColors()
        DsButton.Style.Danger -> ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError,
        )
        else -> ButtonDefaults.filledTonalButtonColors()
    }
    val minHeight = when (size) {
        DsButton.Size.Lg -> DsSize.size56
        DsButton.Size.Md -> DsSize.size48
        DsButton.Size.Sm -> DsSize.size32
    }
    val iconSize = DsSize.size20
    val gap = DsSpacing.space8
    Button(
        onClick = onClick,
        // A loading button takes no clicks and reads as in progress; the description replaces its label
        // for screen readers when given.
        modifier = modifier
            .heightIn(min = minHeight)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription }
            .loadingSemantics(loading, null),
        enabled = enabled && !loading,
        colors = colors,
    ) {
        if (leadingIcon != null) {
            Icon(leadingIcon, contentDescription = null, modifier = Modifier.size(iconSize))
            Spacer(Modifier.width(gap))
        }
        Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (trailingIcon != null) {
            Spacer(Modifier.width(gap))
            Icon(trailingIcon, contentDescription = null, modifier = Modifier.size(iconSize))
        }
    }
}
