package com.lanvivan.core.ui.compose.components.snippets

import unavailability.Unavailability
import F0.i_2
import F0.s_2
import H0.v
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
import androidx.compose.ui.text.y_2

@Composable
fun WarningText(
    unavailabilityText: Unavailability,
    modifier: Modifier = Modifier,
    textAlign: i_2 = i_2.b.f()
) {
    // Resolves the unavailability's title resource to a string so both overloads share one
    // rendering path.
    val unavailableString = v0.i_2.c(unavailabilityText.titleRes)
    WarningText(unavailableString, modifier, textAlign)
}

@Composable
fun WarningText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: i_2 = i_2.b.f()
) {
    // The non-breaking space keeps the icon on the same line as the last word
    val annotatedText = AnnotatedString.Builder().apply {
        append(text + "\u00A0")
        // The "icon" id must match the key in inlineContents below; a mismatch renders nothing
        // where the icon should be.
        appendInlineContent("icon")
    }.toAnnotatedString()
    Text(
        annotatedText,
        textAlign = textAlign,
        style = Theme.typography.warning,
        color = Theme.colors.warning,
        overflow = s_2.a.b(),
        inlineContent = inlineContents,
        modifier = modifier
    )
}

/**
 * Shared by every WarningText; the placeholder reserves a 16 by 16 slot inline with the text, and
 * the icon carries no content description because the text already states the warning.
 */
private val inlineContents = mapOf(
    "icon" to InlineTextContent(
        placeholder = Placeholder(v.f(16), v.f(16), y_2.a.b()),
        children = {
            Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
        }
    )
)
