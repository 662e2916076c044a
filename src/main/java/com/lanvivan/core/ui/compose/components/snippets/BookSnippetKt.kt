/*
 * Renders one book as a list row: the cover, a text column with the date, title, authors,
 * narrators, badges and warning, and then a trailing arrow, download button or spacer. The book is
 * checked for unavailability twice: the first result shortens the title and may add a warning
 * line, and the second decides whether a dialog is composed at all. A saved flag connects these
 * parts, because a blocked click sets it and the dialog reads it. BookMeta and BookTypeBadge build
 * the badge row under the text, and it appears only for visible books when params allow it.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.cover.cover
import com.lanvivan.core.ui.compose.components.snippets.gradient.HexagonGradientCase
import com.lanvivan.core.ui.compose.utils.LocalChildProfileFlag
import com.lanvivan.core.ui.compose.utils.provideChildProfileFlag
import com.lanvivan.core.ui.compose.utils.formatDate
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.rippleClickable
import app.book.model.Audiobook
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.isPurchased
import app.download.ui.DownloadButton
import app.download.ui.DownloadState
import app.testing2.isTestBuild
import app.theme.Theme
import app.ui.badges.EighteenRestrictionBadge
import app.ui.badges.PeopleCountBadge
import unavailability.Unavailability
import unavailability.UnavailabilityDialog
import app.gradient.hexagonGradientBackground

/**
 * By default the download state is built from the purchase state with a progress of -1, so a
 * purchased book counts as downloaded unless the caller passes a state.
 */
@Composable
fun BookSnippet(
    book: Book,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
    showType: Boolean = true,
    downloadState: DownloadState = DownloadState.of(isDownloaded = book.isPurchased, progress = -1),
    onDownloadClick: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    params: BookSnippetParams = BookSnippetParams(),
) = provideChildProfileFlag {
    // This is read inside the provideChildProfileFlag block, so everything below sees the flag
    // that the wrapper provides.
    val isChildProfile = LocalChildProfileFlag.current

    // Badge variant is shown inside the snippet, the full variant drives the dialog
    val unavailability = Unavailability(
        book = book,
        accessLevelsLoaded = false,
        userIsChild = isChildProfile,
    )

    // This differs from the first check only by cachedContentReader = true; when it is null, no
    // dialog is composed at all.
    val unavailabilityDialog = Unavailability(
        book = book,
        cachedContentReader = true,
        accessLevelsLoaded = false,
        userIsChild = isChildProfile,
    )

    // An adult profile always gets true, and a child profile gets true only when the book is
    // visible.
    val notFreeAllowed = !isChildProfile || book.isVisible

    // rememberSaveable keeps the dialog open across recreation; only the blocked click handler
    // sets the flag to true.
    val unavailabilityDialogShowed = rememberSaveable { mutableStateOf(false) }

    if (unavailabilityDialog != null) {
        UnavailabilityDialog(unavailabilityDialogShowed, unavailabilityDialog, notFreeAllowed)
    }

    val taggedModifier = modifier.fillMaxWidth().testTag("BookSnippet")

    // The blocked case is checked first, so it wins over onClick: a child profile on a hidden book
    // opens the dialog even when onClick is given. With neither case and a null onClick, the row
    // is not clickable.
    val blockedClick = when {
        (book.isBlocked && params.preventClickIfBlocked) || (isChildProfile && !book.isVisible) -> taggedModifier.clickableNoRipple {
            unavailabilityDialogShowed.value = true
        }

        onClick != null -> taggedModifier.rippleClickable(onClick = onClick)

        else -> taggedModifier
    }

    // The gradient is drawn only when the book is purchased and params.allowGradientOnItem allows
    // it.
    val mod = blockedClick.hexagonGradientBackground(
        book.isPurchased && params.allowGradientOnItem,
        HexagonGradientCase.BookSnippet
    )

    Row(
        modifier = mod.padding(contentPadding), verticalAlignment = Alignment.CenterVertically
    ) {
        cover(
            book
        )

        Column(Modifier
            .padding(start = 12.dp)
            .weight(1f)) {

            val date = book.publicationDate
            // Both the flag and a non-null date are needed; a null date with the flag set shows no
            // subtitle but still limits the title to 2.
            if (params.showFinishedAt && date != null) {
                val dateText = formatDate(date)
                SnippetSubtitle(
                    dateText, modifier = Modifier.padding(bottom = 2.dp), enabled = book.isVisible
                )
            }

            // The last argument is 1 when any unavailability exists, otherwise 2 when
            // showFinishedAt is set, and otherwise 3; for example, an available book without the
            // flag gets 3.
            SnippetTitle(
                book.title,
                !isTestBuild(),
                book.isVisible,
                if (unavailability != null) 1 else if (params.showFinishedAt) 2 else 3
            )

            if (book.authors.isNotEmpty()) {
                SnippetAuthors(
                    book.authors, true, book.isVisible
                )
            }

            // The is check smart-casts book, which gives access to narrators.
            if (book is Audiobook && book.narrators.isNotEmpty()) {
                SnippetNarrators(
                    book, book.isVisible
                )
            }

            if (book.isVisible && params.showMeta) {
                BookMeta(book, showType)
            }

            // Only dismissible cases show the warning text, but a non-dismissible case still drops
            // the title value to 1.
            if (unavailability != null && unavailability.isDismissible) {
                UnavailabilityWarningText(unavailability = unavailability)
            }
        }

        when {
            // The arrow takes priority over the download button, and the button also needs a
            // visible book; otherwise a 12.dp spacer keeps the end gap.
            params.showArrow -> ArrowIcon()
            params.showDownloadButton && book.isVisible -> DownloadButton(
                state = downloadState,
                modifier = Modifier.size(48.dp),
                onClick = onDownloadClick,
                color = Theme.colors.accent
            )

            else -> Spacer(Modifier.size(12.dp))
        }
    }
}

@Composable
private fun BookMeta(book: Book, showType: Boolean) {
    Row {
        BookTypeBadge(book, showType)

        // The restriction is compared as the exact string "18", so any other form of the value
        // shows no badge.
        if (book.ageRestriction == "18") {
            EighteenRestrictionBadge(
                Modifier
                    .testTag(
                        "BookSnippet_EighteenRestriction"
                    )
                    .padding(top = 6.dp, end = 4.dp)
            )
        }

        if (!book.isFree) {
            PeopleCountBadge(
                item = book, modifier = Modifier
                    .testTag("BookSnippet_PeopleCount")
                    .padding(top = 6.dp, end = 4.dp)
            )
        }
    }
}

@Composable
private fun BookTypeBadge(book: Book, showType: Boolean) {
    // Only a Book2 with a positive count gets an episode label; a count of 0 gives null, so no
    // content label is shown.
    val episodesCount = (book as? Book2)?.episodesCount?.takeIf { it > 0 }

    val episodesString = episodesCount?.let {
        pluralStringResource(R.plurals.x_episodes, it, it)
    }

    val bookType = when (book) {
        is Book2 -> stringResource(if (book.isSerial) R.string.book_type_serial else R.string.book_type_book)
        is Audiobook -> stringResource(R.string.book_type_audiobook)
        is Comicbook -> stringResource(R.string.book_type_comicbook)
    }

    // With showType false, the type label is null but the episode label is still passed.
    SnippetTypeBadge(
        typeLabel = if (showType) bookType else null,
        contentTypeLabel = episodesString
    )
}
