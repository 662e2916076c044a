/*
 * Renders one clickable author row with an avatar, the author's name, a badge line and a trailing
 * arrow. AuthorSnippet lays out the row and hands the badge to AuthorTypeBadge. AuthorTypeBadge
 * builds a role label and a pluralized works count from the Author and passes both to
 * SnippetTypeBadge. The showRoles flag decides whether the role label is passed at all.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvivan.core.model.AuthorRole
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.cover.Avatar
import com.lanvivan.core.ui.compose.components.cover.EmptyAvatarType
import com.lanvivan.core.ui.compose.utils.rippleClickable
import com.lanvivan.core.model.Author

@Composable
fun AuthorSnippet(
    author: Author,
    modifier: Modifier = Modifier,
    showRoles: Boolean = true,
    onClick: () -> Unit = {},
) {
    // rippleClickable comes before padding, so the whole row, padding included, reacts to clicks.
    Row(
        modifier = modifier
            .rippleClickable(onClick = onClick)
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 4.dp,
                bottom = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(
            author.image.small,
            emptyAvatarType = EmptyAvatarType.PINK,
        )

        // weight(1f) gives the text column all the leftover width, which keeps ArrowIcon at the
        // far end.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
        ) {
            SnippetTitle(author.name)
            AuthorTypeBadge(author, showRoles = showRoles)
        }
        ArrowIcon()
    }
}

@Composable
private fun AuthorTypeBadge(author: Author, showRoles: Boolean) {
    // The plural resource is always resolved; it is only hidden when there are no works
    val booksCount = pluralStringResource(R.plurals.x_books, author.worksCount, author.worksCount)
        .takeIf { author.worksCount > 0 }
    // Keeps at most the two lowest-priority roles and falls back to Author when there are none.
    // Only the first label keeps its case, so labels "Narrator" and "Translator" join into
    // "Narrator, translator".
    val roleText = author.roles
        .sortedBy { it.priority }
        .take(2)
        .ifEmpty { listOf(AuthorRole.Author) }
        .map {
            when (it) {
                AuthorRole.Author -> stringResource(R.string.author_type_author)
                AuthorRole.Narrator -> stringResource(R.string.author_type_narrator)
                AuthorRole.Translator -> stringResource(R.string.author_type_translator)
                AuthorRole.Illustrator -> stringResource(R.string.author_type_illustrator)
                AuthorRole.Publisher -> stringResource(R.string.author_type_publisher)
            }
        }
        .mapIndexed { index, type ->
            if (index > 0) type.lowercase() else type
        }
        .joinToString(separator = ", ")
    // A null label is not passed as text, so hiding roles leaves only the works count, which is
    // itself null when worksCount is zero or less.
    SnippetTypeBadge(typeLabel = if (showRoles) roleText else null, contentTypeLabel = booksCount)
}
