/*
 * Renders paragraph text with padding and a body or caption style picked by size, cutting it off
 * with an ellipsis after maxLines. The String overload wraps its text in an AnnotatedString and
 * delegates to the AnnotatedString overload, which does all the drawing.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.colors.DsTheme2

object DsParagraph {
    enum class Size {
        Lg,
        LgShort,
        Md,
        MdShort,
        Sm
    }
}

@Composable
fun DsParagraph(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = DsTheme2.colors.text,
    size: DsParagraph.Size = DsParagraph.Size.Lg,
    maxLines: Int = Int.MAX_VALUE
) {
    // Remembered by text, so the wrapper is rebuilt only when the string changes.
    val annotatedString = remember(text) {
        AnnotatedString(text)
    }
    // Passes arguments by position, so both overloads must keep the same parameter order.
    DsParagraph(annotatedString, modifier, color, size, maxLines)
}

@Composable
fun DsParagraph(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = DsTheme2.colors.text,
    size: DsParagraph.Size = DsParagraph.Size.Lg,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        // A paragraph is inset 16 dp at the sides (the list's inset) and 8 dp above and below.
        modifier = modifier.padding(
            horizontal = DsTheme2.spacing.l,
            vertical = DsTheme2.spacing.s,
        ),
        color = color,
        style = when(size) {
            DsParagraph.Size.Lg      -> DsTheme2.typography.bodyLgRegular
            DsParagraph.Size.LgShort -> DsTheme2.typography.bodyShortLgRegular
            DsParagraph.Size.Md      -> DsTheme2.typography.bodyMdRegular
            DsParagraph.Size.MdShort -> DsTheme2.typography.bodyShortMdRegular
            DsParagraph.Size.Sm      -> DsTheme2.typography.captionMdRegular
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
