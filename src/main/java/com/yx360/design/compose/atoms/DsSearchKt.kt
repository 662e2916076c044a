/*
 * Draws a single-line search field in a rounded row, with a leading search icon, a BasicTextField
 * whose decoration shows either the placeholder or the value, and a clear button. The text is
 * controlled from outside. The field never stores it, but reports edits through onValueChanged and
 * redraws from the value passed back. A local focus flag picks how the decoration box draws. The
 * row, not the text field, carries the accessibility semantics.
 */
package com.yx360.design.compose.atoms

import accessibility.fieldSemantics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import app.colors.DsString
import app.icons.CloseCircleSolidSm
import app.colors.DsTheme2 as DsTheme

@Composable
public fun DsSearch(
    value: String,
    placeholder: String,
    size: DsSearch.Size,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onRetry: (() -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Size picks the typography. The same style draws the placeholder, the unfocused value and the
    // editable text, so all three line up.
    val textStyle = when (size) {
        DsSearch.Size.Lg -> DsTheme.typography.bodyLgRegular
        DsSearch.Size.Md -> DsTheme.typography.bodyMdRegular
    }
    // Set by onFocusChanged on the text field. It starts true, so the focused branch of the
    // decoration box draws until the first focus event arrives.
    var isFocused by remember { mutableStateOf(true) }
    val searchDescription = DsString.atomsSearch()
    // The row merges its children's semantics into one field node whose label is the value, or the
    // placeholder when the value is empty (value "" with placeholder "Find" gives label "Find").
    // The text field's own semantics are cleared below so they do not duplicate it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(DsTheme.colors.backgroundSecondary, RoundedCornerShape(size.shapeRadius))
            .height(size.height)
            .semantics(mergeDescendants = true) {
                fieldSemantics(
                    label = value.ifEmpty { placeholder },
                    description = searchDescription,
                    enabled = enabled,
                )
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative leading icon with no content description. Its start padding equals the clear
        // button's end padding, so both ends of the row are inset alike.
        Icon(
            imageVector = size.image,
            contentDescription = null,
            modifier = Modifier.padding(start = size.iconStartPadding, end = DsTheme.spacing.s),
            tint = DsTheme.colors.iconSecondary,
        )
        // Edits are cut at the first newline before being reported: pasting ab, a line break and
        // cd reports "ab", while text without a newline passes through whole. When disabled, the
        // field is also read-only.
        BasicTextField(
            value = value,
            onValueChange = { onValueChanged(it.substringBefore("\n")) },
            modifier = Modifier
                .onFocusChanged { isFocused = it.isFocused }
                .weight(1f)
                .clearAndSetSemantics {},
            enabled = enabled,
            readOnly = enabled.not(),
            textStyle = textStyle.copy(color = DsTheme.colors.textPrimary),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(DsTheme.colors.textPrimary),
            decorationBox = { innerTextField ->
                if (!isFocused) {
                    // Unfocused and empty: the placeholder is drawn and innerTextField is still
                    // called, so the editable field remains composed.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            modifier = Modifier.padding(end = DsTheme.spacing.xs),
                            color = DsTheme.colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle,
                        )
                        innerTextField()
                    } else {
                        // Without focus the value is shown as a single ellipsized line
                        Text(
                            text = value,
                            color = DsTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                } else {
                    // Focused: the placeholder shows only while the value is empty, and
                    // innerTextField is drawn in both cases.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            modifier = Modifier.padding(end = DsTheme.spacing.xs),
                            color = DsTheme.colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                    innerTextField()
                }
            },
        )
        // The clear button appears only for a non-empty, enabled field. Its click calls onRetry,
        // when given, before reporting the empty string, so the caller sees the retry first.
        if (value.isNotEmpty() && enabled) {
            IconButton(
                onClick = {
                    onRetry?.invoke()
                    onValueChanged("")
                },
                modifier = Modifier
                    .padding(
                        start = DsTheme.spacing.s,
                        end = size.iconStartPadding,
                    )
                    .size(DsTheme.sizes.icon),
            ) {
                // The clear icon is the small solid close circle in the theme's clear-icon tint, read
                // as the clear label.
                Icon(
                    imageVector = DsTheme.icons.CloseCircleSolidSm,
                    contentDescription = DsString.atomsSearchClear(),
                    tint = DsTheme.colors.ClearIconTint,
                )
            }
        }
    }
}
