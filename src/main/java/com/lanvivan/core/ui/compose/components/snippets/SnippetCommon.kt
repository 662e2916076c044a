/*
 * Shared pieces of a book snippet row: title, subtitle, authors, narrators, a type badge and a
 * trailing chevron. Each text piece takes its colors and typography from Theme and switches to the
 * disabled color when enabled is false. SnippetAuthors draws through SnippetSubtitle, so both
 * share one style.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R
import com.lanvivan.core.ui.compose.utils.modifySkippableIf
import com.lanvivan.core.ui.compose.utils.onyx.roundedCorners
import com.lanvivan.core.ui.utils.formatAuthors
import app.theme.Theme
import app.book.model.Audiobook
import app.book.model.Author

/**
 * The title is cut off with an ellipsis after maxLines lines, which is 3 by default. The tagged
 * modifier is passed to modifySkippableIf together with if2Lines.
 */
@Composable
fun SnippetTitle(
    text: String,
    if2Lines: Boolean = false,
    enabled: Boolean = true,
    maxLines: Int = 3
) {

    Text(
        text,
        modifier = modifySkippableIf(
            Modifier
                .testTag("BookSnippet_Title"),
            if2Lines
        ),
        color = if (enabled) Theme.colors.textPrimary else Theme.colors.textDisabled,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = Theme.typography.title
    )
}

/**
 * Formats the list with formatAuthors, passing 2 as its second argument. It then draws the result
 * as a subtitle with 2.dp of top padding and its own test tag, so it also stays on one line.
 */
@Composable
fun SnippetAuthors(
    authors: List<Author>,
    if2Lines: Boolean = false,
    enabled: Boolean = true
) {

    SnippetSubtitle(
        formatAuthors(
            authors,
            2
        ).asString(),
        Modifier
            .padding(top = 2.dp)
            .testTag("BookSnippet_Author"),
        if2Lines = if2Lines,
        enabled = enabled
    )
}

@Composable
fun SnippetNarrators(
    book: Audiobook,
    enabled: Boolean = true
) {

    val narrators = formatAuthors(
        book.narrators,
        2
    ).asString()

    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The microphone icon has its own content description, so screen readers announce it along
        // with the names. Its tint turns disabled together with the text.
        Icon(
            painterResource(R.drawable.ic_mic_12),
            stringResource(
                com.lanvivan.core.tanker.R.string.content_description_microphone
            ),
            tint = if (enabled) Theme.colors.iconSecondary else Theme.colors.iconDisabled
        )

        Text(
            narrators,
            color = if (enabled) Theme.colors.textSecondary else Theme.colors.textDisabled,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Theme.typography.subtitle
        )
    }
}

/**
 * The caller's modifier goes through modifySkippableIf with if2Lines, which lets SnippetAuthors
 * add its padding and tag.
 */
@Composable
fun SnippetSubtitle(
    text: String,
    modifier: Modifier = Modifier,
    if2Lines: Boolean = false,
    enabled: Boolean = true
) {

    Text(
        text,
        modifier = modifySkippableIf(
            modifier,
            if2Lines
        ),
        color = if (enabled) Theme.colors.textSecondary else Theme.colors.textDisabled,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Theme.typography.subtitle
    )
}

@Composable
fun SnippetTypeBadge(
    typeLabel: String?,
    contentTypeLabel: String?
) {

    // When both labels are present they are joined with a middle dot. For example, "Audiobook" and
    // "Podcast" give "Audiobook · Podcast", which is read aloud as "Audiobook , Podcast".
    val typeBadgeText = if (typeLabel != null && contentTypeLabel != null) {
        "$typeLabel · $contentTypeLabel"
    } else {
        // If only one label is present it is shown alone. If neither is, the function returns and
        // no badge is drawn.
        typeLabel ?: contentTypeLabel ?: return
    }

    Text(
        typeBadgeText,
        modifier = Modifier
            .padding(top = 6.dp, end = 4.dp)
            .background(Theme.colors.badgeBackground, CircleShape)
            .roundedCorners(1000.dp)
            .padding(horizontal = 7.dp, vertical = 2.dp)
            .clearAndSetSemantics {

                // The separator is announced as a comma.
                contentDescription = typeBadgeText.replace("·", ",")
            },
        color = Theme.colors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Theme.typography.caption
    )
}

/**
 * The content description is null, so accessibility services treat the chevron as decorative. The
 * 12.dp padding applies on every side.
 */
@Composable
fun ArrowIcon() {

    Icon(
        painterResource(R.drawable.ic_chevron_right_24),
        contentDescription = null,
        modifier = Modifier.padding(12.dp),
        tint = Theme.colors.iconSecondary
    )
}
