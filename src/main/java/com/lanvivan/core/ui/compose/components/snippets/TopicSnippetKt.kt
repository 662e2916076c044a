/*
 * Renders one clickable list row for a ShowcaseNavigation topic, with a square letter cover, a
 * text column and a trailing arrow. The column shows the title, the parent's title when there is
 * one, and a badge. TopicTypeBadge turns the books count and showType into nullable labels for
 * SnippetTypeBadge, and TopicCover draws the cover from the title.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.book.model.ShowcaseNavigation
import app.theme.Theme
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.rippleClickable

@Composable
fun TopicSnippet(
    topic: ShowcaseNavigation,
    modifier: Modifier = Modifier,
    showType: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The click modifier comes before the padding, so the padded area also reacts to clicks.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .rippleClickable { onClick() }
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
    ) {
        TopicCover(topic.title)
        // weight(1f) gives the column all the width left after the cover and the arrow, which
        // keeps the arrow at the end.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
        ) {
            SnippetTitle(text = topic.title)
            // The subtitle is added only for topics with a parent; root topics show just the title
            // and the badge.
            topic.parent?.let {
                SnippetSubtitle(
                    text = it.title,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
            TopicTypeBadge(topic, showType)
        }
        ArrowIcon()
    }
}

@Composable
private fun TopicTypeBadge(topic: ShowcaseNavigation, showType: Boolean) {
    val booksCountStr = pluralStringResource(R.plurals.x_books, topic.booksCount, *emptyArray<Any>())
    // A count of zero gives null instead of a zero label: booksCount 3 keeps the plural string,
    // while 0 drops it.
    val booksStr = if (topic.booksCount > 0) booksCountStr else null

    val topicType = stringResource(R.string.topic_type)
    // When showType is false, the type label is passed as null.
    val type = if (showType) topicType else null

    SnippetTypeBadge(typeLabel = type, contentTypeLabel = booksStr)
}

@Composable
private fun TopicCover(title: String) {
    // Takes the first letter anywhere in the title, so "3 Little Pigs" gives "L"; a title with no
    // letters leaves the cover text blank.
    val coverLetter = title.firstOrNull { it.isLetter() }?.toString() ?: ""

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .background(Theme.colors.backgroundSecondary)
            .size(72.dp),
    ) {
        // weight(1f) gives the letter the 72dp row minus the two 12dp stripes, which is 48dp,
        // centred.
        Text(
            text = coverLetter,
            color = Theme.colors.textSecondary,
            style = Theme.typography.headline,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f),
        )
        // Two colored stripes along the right edge of the cover
        Spacer(
            modifier = Modifier
                .size(width = 12.dp, height = 72.dp)
                .background(Theme.colors.accentBackground),
        )
        Spacer(
            modifier = Modifier
                .size(width = 12.dp, height = 72.dp)
                .background(Theme.colors.fieldBackground),
        )
    }
}
