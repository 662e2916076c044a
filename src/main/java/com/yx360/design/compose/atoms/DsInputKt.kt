/*
 * Renders a themed text input whose enabled state, colors, trailing icon and helper line all
 * follow a StatusMessage, with an optional character limit. The TextFieldValue overload does the
 * real work. It builds the colors, the optional label, placeholder, icon and supporting-text
 * lambdas, and an accessibility description. It cuts the text to maxLength both for display and
 * before reporting edits, then hands everything to BasicTextField wrapped in a Material decoration
 * box. The String overload wraps it, keeping cursor and composition in local state while the
 * caller owns only the text. Private helpers map a status to a color and an icon and lay out the
 * helper line with its counter.
 */
package com.yx360.design.compose.atoms

import accessibility.inputSemantics
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import app.icons.SuccessOutlineMd
import app.icons.WarningOutline
import kotlin.ranges.coerceAtMost
import kotlin.text.take
import app.colors.DsString
import app.colors.DsTheme2 as DsTheme

/**
 * The caller owns the full TextFieldValue, so selection and composition pass straight through;
 * only the text is ever cut, to at most maxLength characters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DsInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    status: StatusMessage = StatusMessage.Default(),
    maxLines: Int = 1,
    maxLength: Int? = null,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: Painter? = null,
    textColor: Color = DsTheme.color.textSecondary,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Only a Default status can disable the field; Success and Error always leave it editable.
    val isEnabled = when (status) {
        is StatusMessage.Default -> status.enabled
        is StatusMessage.Success, is StatusMessage.Error -> true
    }

    // Every status variant carries a description, and any of them may be null, which hides the
    // helper text unless a counter is needed.
    val supportingText = when (status) {
        is StatusMessage.Default -> status.description
        is StatusMessage.Success -> status.description
        is StatusMessage.Error -> status.description
    }

    // The same interaction source goes to BasicTextField and to the decoration box, so the label,
    // colors and placeholder react to the field's real focus.
    val interactionSource = remember { MutableInteractionSource() }

    // All indicator colors are transparent, so no underline is drawn in any state; errors show
    // through the container color and the trailing icon instead.
    val colors = TextFieldDefaults.colors(
        focusedTextColor = DsTheme.color.textPrimary,
        unfocusedTextColor = DsTheme.color.textPrimary,
        disabledTextColor = DsTheme.color.textPrimary,
        errorTextColor = DsTheme.color.textPrimary,
        focusedContainerColor = DsTheme.color.surface,
        unfocusedContainerColor = DsTheme.color.surface,
        disabledContainerColor = DsTheme.color.backgroundSecondary,
        errorContainerColor = DsTheme.color.dangerBackground,
        cursorColor = DsTheme.color.textPrimary,
        errorCursorColor = DsTheme.color.textPrimary,
        selectionColors = null,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedLeadingIconColor = DsTheme.color.textSecondary,
        unfocusedLeadingIconColor = DsTheme.color.textSecondary,
        disabledLeadingIconColor = DsTheme.color.mutedForeground,
        errorLeadingIconColor = DsTheme.color.textSecondary,
        focusedLabelColor = DsTheme.color.textSecondary,
        unfocusedLabelColor = DsTheme.color.textSecondary,
        disabledLabelColor = DsTheme.color.mutedForeground,
        errorLabelColor = DsTheme.color.textSecondary,
    )

    // Pre-compute composables outside lambdas
    // O rótulo só aparece quando não há placeholder
    val shownLabel = if (placeholder == null) label else null
    // Each slot lambda is remembered with its inputs as keys, so it is rebuilt only when that
    // text, icon or color changes; a null lambda leaves the slot empty in the decoration box.
    val labelComposable: (@Composable () -> Unit)? =
        if (shownLabel != null) {
            remember(shownLabel) {
                {
                    Text(
                        text = shownLabel,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        } else {
            null
        }

    val placeholderComposable: (@Composable () -> Unit)? =
        if (placeholder != null) {
            remember(placeholder) {
                {
                    Text(
                        text = placeholder,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        } else {
            null
        }

    val leadingIconComposable: (@Composable () -> Unit)? =
        if (leadingIcon != null) {
            // textColor is part of the key because the icon tint reads it; without it a new color
            // would keep the old tint.
            remember(leadingIcon, textColor) {
                {
                    Icon(
                        painter = leadingIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = DsTheme.opacity.size4)
                            .size(DsTheme.sizes.size4),
                        tint = textColor
                    )
                }
            }
        } else {
            null
        }

    // A Default status gives no trailing icon, which also makes the end padding wider further
    // down.
    val trailingIconComposable: (@Composable () -> Unit)? = rememberTrailingIcon(status)

    // The key includes value.text, so the counter lambda is rebuilt on every edit while a limit is
    // set.
    val supportingTextComposable: (@Composable () -> Unit)? =
        remember(value.text, supportingText, status, maxLength) {
            // With no description and no limit there is nothing to show, so the whole supporting
            // slot is dropped.
            if (supportingText == null && maxLength == null) {
                null
            } else {
                {
                    SupportingTextContent(
                        value = value.text,
                        supportingText = supportingText,
                        status = status,
                        maxLength = maxLength
                    )
                }
            }
        }

    // The spoken count is capped at the limit, so with maxLength 10 and a 12-character value it
    // reads as 10 of 10. With no limit both numbers become 0, but then the Default branch below
    // does not use this text.
    val counterDescription = DsString.atomsInputLimitation(
        value.text.length.coerceAtMost(maxLength ?: 0),
        maxLength ?: 0
    )
    // Only the Default state adds the counter; Success and Error replace the description with
    // their own state word.
    val stateDescription = when (status) {
        is StatusMessage.Default ->
            DsString.atomsInput() + (if (maxLength != null) ", $counterDescription" else "")
        is StatusMessage.Success -> DsString.atomsStateSuccess()
        is StatusMessage.Error -> DsString.atomsStateError()
    }

    // Cutting here as well as in onValueChange means that a caller value longer than maxLength is
    // shown cut even before any edit.
    val processedValue = truncateTextForDisplay(value, maxLength)

    val textStyle = DsTheme.typography.base.copy(color = DsTheme.color.textPrimary)

    BasicTextField(
            value = processedValue,
            onValueChange = { onValueChange(truncateTextForDisplay(it, maxLength)) },
            modifier = modifier
                .defaultMinSize(minHeight = DsTheme.sizes.size56)
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the inner text, label and icons,
                    // so the values passed here are all that accessibility services get from this
                    // field.
                    inputSemantics(value.text, shownLabel ?: placeholder, supportingText, stateDescription)
                },
            enabled = isEnabled,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            maxLines = maxLines,
            cursorBrush = SolidColor(DsTheme.color.textPrimary),
            decorationBox = { innerTextField ->
                val startPadding = if (leadingIcon == null) {
                    // An icon brings its own 4 padding, so the text-side padding shrinks from 16
                    // to 12 when one is present.
                    DsTheme.opacity.size16
                } else {
                    DsTheme.opacity.size12
                }
                val endPadding = if (trailingIconComposable == null) {
                    DsTheme.opacity.size16
                } else {
                    DsTheme.opacity.size12
                }
                TextFieldDefaults.DecorationBox(
                    value = processedValue.text,
                    innerTextField = innerTextField,
                    enabled = isEnabled,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = status is StatusMessage.Error,
                    label = labelComposable,
                    placeholder = placeholderComposable,
                    leadingIcon = leadingIconComposable,
                    trailingIcon = trailingIconComposable,
                    supportingText = supportingTextComposable,
                    shape = RoundedCornerShape(DsTheme.radii.small),
                    colors = colors,
                    contentPadding = if (shownLabel == null) {
                        // The label-aware padding is chosen only when a label is really shown,
                        // which happens only when there is no placeholder.
                        TextFieldDefaults.contentPaddingWithoutLabel(
                            start = startPadding,
                            end = endPadding
                        )
                    } else {
                        TextFieldDefaults.contentPaddingWithLabel(
                            start = startPadding,
                            end = endPadding
                        )
                    }
                )
            }
        )
}

/**
 * Lets callers hold a plain String, while cursor position and IME composition live in state inside
 * this composable.
 */
@Composable
fun DsInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    status: StatusMessage = StatusMessage.Default(),
    maxLines: Int = 1,
    maxLength: Int? = null,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: Painter? = null,
    textColor: Color = DsTheme.color.textSecondary,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Keeps the last full TextFieldValue from the inner field, so the selection survives
    // recompositions in which the caller only supplies text.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(text = value)) }
    // Text always comes from the caller, while selection and composition come from the stored
    // state.
    val internalValue = textFieldValue.copy(text = value)

    // Mantém seleção e composição do estado interno iguais às do valor exibido
    SideEffect {
        // The two differ only when building the copy with the caller's text changed the selection
        // or composition; the stored state is then updated after composition so the next frame
        // starts from the shown value.
        if (internalValue.selection != textFieldValue.selection ||
            internalValue.composition != textFieldValue.composition
        ) {
            textFieldValue = internalValue
        }
    }

    // Reset to the caller's text whenever that text changes, so the comparison below is always
    // against the latest external value.
    var lastExternalValue by remember(value) { mutableStateOf(value) }

    DsInput(
            value = internalValue,
            onValueChange = {
                textFieldValue = it
                val hasChanged = lastExternalValue != it.text
                lastExternalValue = it.text
                if (hasChanged) {
                    // The caller hears only about real text changes; a cursor move or selection
                    // change updates the local state but does not call onValueChange.
                    onValueChange(it.text)
                }
            },
            modifier = modifier,
            status = status,
            maxLines = maxLines,
            maxLength = maxLength,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            textColor = textColor,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
    )
}

// Função Composable para o texto de apoio
@Composable
private fun SupportingTextContent(
    value: String,
    supportingText: String?,
    status: StatusMessage,
    maxLength: Int?
) {
    // The helper text and the counter share one row, 4 apart, centered vertically.
    Row(
        modifier = Modifier
            .padding(top = DsTheme.opacity.size4)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(DsTheme.opacity.size4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the description take all the free width and pushes the counter to the
        // end.
        if (supportingText != null) {
                Text(
                    text = supportingText,
                    modifier = Modifier.weight(1f),
                    color = getStateColor(status),
                    style = DsTheme.typography.caption
                )
        }

        maxLength?.let { max ->
            if (supportingText == null) {
                // With no description a weighted spacer takes its place, so the counter still sits
                // at the end of the row.
                Spacer(Modifier.weight(1f))
            }

            // Counts the text passed in, not the cut text, so a value of "abc" with max 10 shows
            // "3 / 10".
            val counterText = "${value.length} / $max"
            Text(
                text = counterText,
                color = DsTheme.color.textSecondary,
                style = DsTheme.typography.caption
            )
        }
    }
}

/**
 * Returns null for states without an icon, so the decoration box leaves the trailing slot empty.
 */
@Composable
private fun rememberTrailingIcon(status: StatusMessage): (@Composable () -> Unit)? {
    val vector = getTrailingIconVector(status)
    return if (vector != null) {
        // Keyed on both the vector and the status, because the tint comes from the status while
        // the vector only tells Success from Error.
        remember(vector, status) {
            {
                Icon(
                    painter = rememberVectorPainter(vector),
                    contentDescription = null,
                    tint = getStateColor(status),
                    modifier = Modifier
                        .padding(end = DsTheme.opacity.size4)
                        .size(DsTheme.sizes.size4)
                )
            }
        }
    } else {
        null
    }
}

/**
 * Shared by the helper text and the trailing icon, so both always use the same color for a given
 * status.
 */
@Composable
private fun getStateColor(status: StatusMessage): Color = when (status) {
    is StatusMessage.Default -> DsTheme.color.textSecondary
    is StatusMessage.Success -> DsTheme.color.success
    is StatusMessage.Error -> DsTheme.color.danger
}

/**
 * Not composable, so it can be called before any remember; a null result means no trailing icon.
 */
private fun getTrailingIconVector(status: StatusMessage): ImageVector? = when (status) {
    is StatusMessage.Default -> null
    is StatusMessage.Success -> DsTheme.elevations.SuccessOutlineMd
    is StatusMessage.Error -> DsTheme.elevations.WarningOutline
}

/**
 * Returns the same instance when nothing needs cutting; otherwise only the text is replaced and
 * the rest of the value is carried by copy.
 */
private fun truncateTextForDisplay(value: TextFieldValue, maxLength: Int?): TextFieldValue {
    // A null limit disables cutting; a text exactly maxLength long is kept as it is.
    if (maxLength == null || value.text.length <= maxLength) {
        return value
    }

    // Truncar o texto
    val truncatedText = value.text.take(maxLength)
    // take keeps the first maxLength characters, so "abcdefg" with a limit of 5 becomes "abcde".
    return value.copy(text = truncatedText)
}
