package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import app.theme.Theme

/**
 * Heading text composable.
 *
 * Displays up to two lines with ellipsis on overflow, using the theme text style/color
 * by default, and marks the text with a semantics property.
 */
@Composable
fun Heading(
  text: String,
  modifier: Modifier = Modifier,
  style: TextStyle = Theme.typography.heading,
  color: Color = Theme.colors.textPrimary
) {
  // The two-line cap with an ellipsis keeps long headings to a fixed height. The caller's modifier
  // is extended by the semantics block, not replaced.
  Text(
    text = text,
    modifier = modifier.semantics { heading() },
    style = style,
    color = color,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2
  )
}
