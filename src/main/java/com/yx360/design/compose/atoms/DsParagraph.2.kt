package com.yx360.design.compose.atoms

import F0.s_2
import androidx.compose.foundation.layout.j
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.yx360.design.compose.atoms.DsThemeValues

@Composable
fun DsParagraph(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = DsThemeValues.color.text,
    size: DsParagraph.Size = DsParagraph.Size.Lg,
    maxLines: Int = Int.MAX_VALUE
) {
    // Keyed on text so the same AnnotatedString is reused across recompositions and rebuilt only
    // when the string changes.
    val annotatedString = remember(text) {
        AnnotatedString(text)
    }
    // Delegates so both overloads share one styling path; changes to appearance belong in the
    // AnnotatedString overload.
    DsParagraph(annotatedString, modifier, color, size, maxLines)
}

@Composable
fun DsParagraph(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = DsThemeValues.color.text,
    size: DsParagraph.Size = DsParagraph.Size.Lg,
    maxLines: Int = Int.MAX_VALUE
) {
    // maxLines defaults to Int.MAX_VALUE, so text is not truncated unless a caller passes a limit.
    Text(
        text = text,
        modifier = modifier.j(
            DsThemeValues.opacity.paragraphHorizontal,
            DsThemeValues.opacity.paragraphVertical,
        ),
        color = color,
        style = when(size) {
            // Each size picks its own theme typography; Lg is the default.
            DsParagraph.Size.Lg      -> DsThemeValues.typography.paragraphLg
            DsParagraph.Size.LgShort -> DsThemeValues.typography.paragraphLgShort
            DsParagraph.Size.Md      -> DsThemeValues.typography.paragraphMd
            DsParagraph.Size.MdShort -> DsThemeValues.typography.paragraphMdShort
            DsParagraph.Size.Sm      -> DsThemeValues.typography.paragraphSm
        },
        overflow = s_2.a.b(),
        maxLines = maxLines,
    )
}
