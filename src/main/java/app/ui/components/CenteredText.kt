package app.ui.components

import F0.i_2
import F0.j_2
import F0.s_2
import H0.u_2
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Text Composable with centered text alignment.
 * Use this variant when no custom TextAlign is needed.
 */
@Composable
fun CenteredText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.b
        .f(),
    fontSize: u_2 = u_2.b.a(),
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: u_2 = u_2.b.a(),
    textDecoration: j_2? = null,
    lineHeight: u_2 = u_2.b.a(),
    overflow: s_2 = s_2.a.a(),
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) {
    // Alignment is fixed here. Any alignment in the passed style is overridden by this explicit
    // argument, so callers cannot change it.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = i_2.b.a(),
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style
    )
}
