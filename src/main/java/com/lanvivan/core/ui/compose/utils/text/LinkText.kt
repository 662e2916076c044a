/*
 * Turns markdown-style links in a plain string into styled labels that can be tapped.
 * linkAnnotatedString rewrites the text once for each text and style, and LinkText looks up the
 * URL annotation under the tapped offset.
 */
package com.lanvivan.core.ui.compose.utils.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

private const val URL_TAG = "URL"
/**
 * The label must be non-empty and contain no "]"; the target must be non-empty and contain no ")"
 * or whitespace. Otherwise the bracketed text stays as written.
 */
private val markdownLink = Regex("""\[([^\]]+)]\(([^)\s]+)\)""")

/**
 * Text whose markdown links, `[label](url)`, show as their label in [linkStyle]; a tap on a label
 * calls [onLinkClick] with the link's range, whose item is the url. A tap elsewhere does nothing.
 */
@Composable
fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    linkStyle: SpanStyle = SpanStyle(),
    onLinkClick: (AnnotatedString.Range<String>) -> Unit = {},
) {
    val annotated = remember(text, linkStyle) { linkAnnotatedString(text, linkStyle) }
    @Suppress("DEPRECATION")
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style,
        overflow = overflow,
        maxLines = maxLines,
        onClick = { offset ->
            annotated.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let(onLinkClick)
        },
    )
}

internal fun linkAnnotatedString(text: String, linkStyle: SpanStyle): AnnotatedString = buildAnnotatedString {
    var last = 0
    // For "See [docs](page) now" the result is "See docs now", with "page" annotated over offsets
    // 4 to 8 of the new text.
    for (match in markdownLink.findAll(text)) {
        append(text.substring(last, match.range.first))
        pushStringAnnotation(URL_TAG, match.groupValues[2])
        withStyle(linkStyle) { append(match.groupValues[1]) }
        pop()
        last = match.range.last + 1
    }
    // Text after the last link is copied unchanged, and so is the whole string when there is no
    // link.
    append(text.substring(last))
}
