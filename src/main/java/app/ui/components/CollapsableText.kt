package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink

import app.theme.Theme
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.text.setAnnotatedText
import com.lanvivan.core.ui.compose.utils.text.setLinkInteractionListener

import kotlin.text.findLastAnyOf

/**
 * Renders text that can be collapsed, with an inline "more" link appended.
 *
 * Behavior:
 * - When [collapsed] is true, the text is limited to [maxLines]. After the first layout the
 *   number of visible characters is measured and, if the text overflows, it is truncated
 *   and followed by a clickable [moreText] marker.
 * - Tapping the marker resets the overflow flag and calls [onMoreClick].
 */
@Composable
fun CollapsableText(
  text: String,
  collapsed: Boolean,
  maxLines: Int,
  onMoreClick: () -> Unit,
  modifier: Modifier = Modifier,
  moreText: String = stringResource(R.string.more),
  moreSpanStyle: SpanStyle = defaultShowMoreSpanStyle(),
  transform: AnimatedContentTransitionScope<AnnotatedString>.() -> ContentTransform = { contentTransform() }
) {
  // Set once the collapsed text has been measured, so later layouts of the truncated text do not
  // measure it again. The measurement is reset when the text or the collapsed flag changes.
  var measured by remember(text, collapsed) { mutableStateOf(false) }
  // Despite the name, this holds a character count: the number of characters from the start of the
  // text to the end of the last visible line.
  var lineCount by remember(text, collapsed) { mutableIntStateOf(0) }
  var _expanded by remember(text, collapsed) { mutableStateOf(false) }
  // Remembered so the same listener instance serves both the inline link and the semantics action
  // across recompositions; renewed with the measurement so it clears the current flag.
  val onClick = remember(text, collapsed) {
    LinkInteractionListener {
      _expanded = false
      onMoreClick()
    }
  }
  val expanded = _expanded
  val textImpl: AnnotatedString = buildCollapsableText(
    text = text,
    moreText = moreText,
    expanded = expanded,
    lineCount = lineCount,
    onClick = onClick,
    moreSpanStyle = moreSpanStyle,
  )
  // The target is the built string, so switching between the full and the truncated text runs the
  // transition.
  AnimatedContent(
    targetState = textImpl,
    modifier = modifier.semantics(mergeDescendants = true) {
      // Exposes the displayed string, including the link, as one merged node so accessibility
      // services can reach the link.
      setAnnotatedText(textImpl)
      setLinkInteractionListener(onClick)
    },
    transitionSpec = transform,
  ) { animateContentVisible ->
    Text(text = animateContentVisible,
      overflow = TextOverflow.Ellipsis,
      style = LocalTextStyle.current,
      maxLines = if (collapsed) maxLines else Int.MAX_VALUE,
      onTextLayout = { layout ->
        if (layout.lineCount == 0) {
          // Empty layouts reset the state, so no link is shown for text that renders no lines.
          lineCount = 0
          _expanded = false
          measured = true
        } else {
          // Measuring only once matters: after truncation the shorter text no longer overflows,
          // and measuring it again would remove the link.
          if (!collapsed || measured) return@Text
          // The index of the last visible line, at least 0. For example, maxLines 3 with 5
          // laid-out lines gives index 2.
          val showMoreLineIndex = (minOf(layout.lineCount, maxLines) - 1).coerceAtLeast(0)
          val showMoreStart = layout.getLineStart(0)
          val showMoreEnd = layout.getLineEnd(showMoreLineIndex, true)
          // For example, if line 2 ends at offset 120, lineCount becomes 120.
          lineCount = (showMoreEnd - showMoreStart).coerceAtLeast(0)
          _expanded = (layout.lineCount > maxLines || layout.isLineEllipsized(showMoreLineIndex)) || layout.hasVisualOverflow
          measured = true
        }
      },
      color = Theme.colors.textPrimary,
    )
  }
}

/**
 * Default span style used for the "... more" inline marker.
 * Built from the theme typography with the theme link color.
 */
@Composable
fun defaultShowMoreSpanStyle(): SpanStyle =
  Theme.typography.body.toSpanStyle().copy(color = Theme.colors.link)

/**
 * Builds an [AnnotatedString] representing the collapsed/expanded text.
 * When [expanded] is true it truncates the original text to the measured [lineCount]
 * visible characters and appends an inline "more" link that calls [onClick].
 */
@Composable
private fun buildCollapsableText(
  text: String,
  moreText: String,
  expanded: Boolean,
  lineCount: Int,
  onClick: LinkInteractionListener,
  moreSpanStyle: SpanStyle = defaultShowMoreSpanStyle()
): AnnotatedString = buildAnnotatedString {
  if (expanded) {
    // This searches backward from lineCount for the last newline and falls back to 0 when there is
    // none.
    val lastNewLine = text.findLastAnyOf(listOf("\n"), lineCount)?.first ?: 0
    // Leaves room for the ellipsis, the space and the link text.
    val endIndex = maxOf(lineCount - (moreText.length + 3), lastNewLine)
    val truncatedText = text.take(endIndex).trimEnd { it == ' ' }

    append(truncatedText)
    // When the cut lands on a newline, the link follows it directly without an ellipsis.
    if (endIndex != lastNewLine) {
      append("… ")
    }
    withLink(LinkAnnotation.Clickable("more", TextLinkStyles(style = moreSpanStyle), onClick)) {
      append(moreText)
    }
  } else {
    // When not truncated, the text is shown unchanged with no link.
    append(text)
  }
}

/**
 * Default content transform used for animated content switching between collapsed
 * and expanded text.
 */
private fun AnimatedContentTransitionScope<AnnotatedString>.contentTransform(): ContentTransform =
  expandVertically(expandFrom = Alignment.Top) togetherWith fadeOut()
