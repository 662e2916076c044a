/*
 * Renders one bookshelf as a clickable list row: a cover with an optional selection check, a
 * title, an optional creator line, a badge row, and an optional trailing arrow. The caller's flags
 * and the bookshelf data decide which of these parts appear. Tapping anywhere on the row runs
 * onClick. The private helpers each build one part: the creator line with its screen-reader text,
 * the type and book-count badge, and the check mark placed over the cover.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.badges.PeopleCountBadge
import coil3.compose.AsyncImage
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.components.cover.Avatar
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.tapClickable
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.previewPlaceholder
import app.theme.Theme

/**
 * Shows a 16dp circular avatar, loaded asynchronously, followed by the profile name on a single
 * ellipsized line. In a Compose preview it uses the preview placeholder instead of the loading
 * drawable.
 */
@Composable
private fun drawProfileRow(profile: UserProfile) {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        AsyncImage(
            model = profile.avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(16.dp).clip(CircleShape).background(Theme.colors.placeholder),
            placeholder = if (isComposePreview()) previewPlaceholder() else painterResource(R.drawable.ic_avatar_loading),
            contentScale = ContentScale.Crop
        )

        val name = profile.anyName
        // Builds the accessibility text from the name, so screen readers announce a formatted
        // author phrase instead of the bare name.
        val description = stringResource(StringResources.string.accessibility_bookshelf_author, name)

        Text(
            text = name,
            modifier = Modifier.padding(start = 4.dp)
                .clearAndSetSemantics {
                    // clearAndSetSemantics removes the Text's own semantics, so this description
                    // is the only thing announced for the name.
                    contentDescription = description
                },
            color = Theme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Theme.typography.caption
        )
    }
}

/**
 * The flags only hide optional parts: type badge, creator line and arrow. isSelected adds a check
 * over the cover, and onClick fires for a tap anywhere in the row.
 */
@Composable
fun drawBookshelf(
    bookshelf: Bookshelf,
    modifier: Modifier = Modifier,
    showTypeBadge: Boolean = true,
    showCreator: Boolean = true,
    showArrow: Boolean = true,
    isSelected: Boolean = false,
    onClick: () -> Unit = {}
) {
    // tapClickable comes before the padding, so the padded area is also part of the click target.
    Row(
        modifier = modifier
            .tapClickable(onClick = onClick)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp)
            .testTag("BookshelfSnippetTestTag"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box {
            // The cover is drawn with its private marker whenever the bookshelf is not public.
            Avatar(bookshelf.cover.small, RoundedCornerShape(4.dp), isPrivate = !bookshelf.isPublic)
            // The Box scope is passed along so the check can be aligned to the bottom-end corner
            // of the cover.
            if (isSelected){ drawSelectedIcon(this) }
        }

        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1F)
        ) {
            SnippetTitle(bookshelf.title)
            // The creator line appears only when a creator exists and showCreator is true.
            bookshelf.creator?.let {
                if (showCreator) { drawProfileRow(it) }
            }

            Row {
                drawTypeBadge(bookshelf, showTypeBadge)
                PeopleCountBadge(bookshelf, Modifier.padding(top = 6.dp, end = 4.dp))
            }
        }

        if (showArrow) {
            ArrowIcon()
        }
    }
}

@Composable
private fun drawTypeBadge(bookshelf: Bookshelf, showTypeBadge: Boolean) {
    // The count is used both to pick the plural form and as the format argument, so 3 selects the
    // plural form for 3 and shows "3".
    val booksCount = pluralStringResource(StringResources.plurals.x_books, bookshelf.booksCount, bookshelf.booksCount)
    // A count of zero or less becomes null, so no count is passed to the badge.
    val count = if (bookshelf.booksCount <= 0) null else booksCount
    // When showTypeBadge is false the type label is null.
    val type = stringResource(StringResources.string.bookshelf_type).takeIf { showTypeBadge }
    SnippetTypeBadge(type, count)
}

@Composable
private fun drawSelectedIcon(boxScope: BoxScope) {
    // align is only available inside BoxScope, so the modifier is built within that scope.
    val modifier = with(boxScope) {
        // The 4dp outer padding moves the badge in from the corner, and the 2dp inner padding
        // leaves an accent ring around the icon.
        Modifier.align(Alignment.BottomEnd)
            .padding(4.dp)
            .background(Theme.colors.accent, CircleShape)
            .padding(2.dp)
    }
    Icon(
        painter = painterResource(IconResources.drawable.ic_check_fill_12),
        contentDescription = stringResource(StringResources.string.accessibility_selected),
        modifier = modifier,
        tint = Color.LightGray
    )
}
