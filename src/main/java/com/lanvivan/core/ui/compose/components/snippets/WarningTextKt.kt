/*
 * Renders a warning message in the theme's warning colour and small body style, with a warning
 * icon placed inline after the last word. The Unavailability overloads look up the title string
 * resource and pass it to the String overload. That overload adds an inline-content marker to the
 * text, and Text swaps the marker for the icon from the shared inlineContents map. Text that
 * overflows ends in an ellipsis.
 */
package com.lanvivan.core.ui.compose.components.snippets

import unavailability.Unavailability
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.Theme
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import app.theme.LanvivanTypography

@Composable
fun WarningText(
    unavailabilityText: Unavailability,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    // Resolves the unavailability's title string resource, which has to happen during composition.
    val unavailableString = stringResource(unavailabilityText.titleRes)
    WarningText(unavailableString, modifier, textAlign)
}

/**
 * Keeps a separate name for the same call and passes every argument on to the Unavailability
 * overload unchanged.
 */
@Composable
fun UnavailabilityWarningText(
    unavailability: Unavailability,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) = WarningText(unavailability, modifier, textAlign)

@Composable
fun WarningText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    // The non-breaking space keeps the icon on the same line as the last word
    val annotatedText = AnnotatedString.Builder().apply {
        append(text + "\u00A0")
        // The "icon" key has to match the key in inlineContents, so that Text draws the icon in
        // place of this marker.
        appendInlineContent("icon")
    }.toAnnotatedString()
    Text(
        annotatedText,
        textAlign = textAlign,
        style = Theme.typography.warning,
        color = Theme.colors.warning,
        overflow = TextOverflow.Ellipsis,
        inlineContent = inlineContents,
        modifier = modifier
    )
}

/**
 * Built once at file level and shared by every WarningText call. The 16 sp square placeholder
 * scales the icon with the text size and centres it on the line.
 */
private val inlineContents = mapOf(
    "icon" to InlineTextContent(
        placeholder = Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center),
        children = {
            Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
        }
    )
)

// The warning line is set in the theme's small body style.
private val LanvivanTypography.warning: TextStyle get() = bodySmall
