package app.mapper

import app.book.model.Comicbook
import app.book.model.ComicbookSummary
import app.books2.AvailabilitySnippetComicBookFragment
import app.books2.ComicBookFragment
import app.books2.ComicBookSnippetFragment
import app.books2.ComicbookItemsFragment
import app.books2.FullComicBookFragment
import app.books2.SearchSnippetComicBookFragment
import app.progress.ComicTimestamp
import app.progress.ViewingProgress
import com.lanvivan.data.sync.comic.ComicProgressSource
import sync.progress2.BookList
import paging.pageFromCursor
import settings.AppSettings

/** Flatten AvailabilitySnippetComicBookFragment → Comicbook. */
fun AvailabilitySnippetComicBookFragment.toComicSummary(): Comicbook =
    snippetComicBookFragment.toComicFull().copy(
        availability = availability.restriction.toAvailability(),
    )

/** Convert a comic book detail fragment to a Comicbook. */
fun ComicBookFragment.toComicDetail(): Comicbook {
    // Unlike the snippet mapper, this fragment yields no publisher, translators, tags or
    // participants.
    return Comicbook(
        title = book.bookFragment.localizedName(),
        isbn = book.bookFragment.initUuid,
        title2 = book.bookFragment.name,
        title3 = book.bookFragment.annotation,
        cover = book.bookFragment.cover.coverFragment.toImage(),
        persons = book.bookFragment.authors.map {
            it.personFragment.toPersonBasic()
        },
        ageRestriction = availability.restriction.ageRestriction?.value.toString(),
        annotation = book.bookFragment.editorAnnotation,
    )
}

/** Flatten a comic book snippet wrapper → Comicbook. */
fun ComicBookSnippetFragment.toComicFull(): Comicbook {
    // Mirrors the text book snippet mapping; the comic readers count is used for viewCount.
    return Comicbook(
        title = book.details.bookFragment.localizedName(),
        isbn = book.details.bookFragment.initUuid,
        title2 = book.details.bookFragment.name,
        title3 = book.details.bookFragment.annotation,
        cover = book.details.bookFragment.cover.coverFragment.toImage(),
        publisher = listOfNotNull(
            book.details.bookPublisherFragment.publisher?.publisherFragment?.let {
                it.toPublisherFromBook()
            },
        ),
        persons = book.details.bookFragment.authors.map {
            it.personFragment.toPersonBasic()
        },
        translators = book.details.translatorsFragment.translators.map {
            it.personFragment.toPersonBasic()
        },
        viewCount = readersCountComicBookFragment.count,
        tags = book.details.tagsFragment.tags.toWrappedList(),
        participants = availability.names.toNameItems(),
        ageRestriction = availability.restriction.ageRestriction?.value.toString(),
        annotation = book.details.bookFragment.editorAnnotation,
    )
}

/** Flatten SearchSnippetComicBookFragment → Comicbook. */
fun SearchSnippetComicBookFragment.toComicSummaryFromRecord(): Comicbook =
    snippetComicBookFragment.toComicFull().copy(
        bookTags = book.bookTagsFragment.toBookTags(),
    )

/** Convert a comic book item fragment to a ComicbookSummary with progress. */
fun FullComicBookFragment.toComicProgressItem(): ComicbookSummary {
    // The cover field takes the cover's checked flag, not an image.
    return ComicbookSummary(
        title = book.localizedName(),
        cover = book.cover.isChecked,
        availability = availability.restriction.toAvailability(),
        ageRestriction = availability.restriction.ageRestriction?.value?.toString(),
        bookTags = book.bookTagsFragment.toBookTags(),
        progress = toComicProgressRecord(),
        participants = availability.names.toNameItems(),
    )
}

/** Convert a comic-items page fragment to a [BookList]. */
fun ComicbookItemsFragment.toComicPage(): BookList {
    // Items without a comic fragment are dropped; the cursor still advances past them.
    val comics = ArrayList<Comicbook>()
    for (item in page) {
        item.comicBookFragment?.toComicSummary()?.let {
            comics.add(it)
        }
    }
    return pageFromCursor(comics, cursor)
}

// ── Private helpers ─────────────────────────────────────────────────────

private fun FullComicBookFragment.Book.localizedName(): String =
    if (AppSettings.useInitUuid()) initUuid else uuid

/**
 * Progress exists only when both a comic position and a progress value are present; otherwise the
 * summary has none.
 */
private fun FullComicBookFragment.toComicProgressRecord(): ViewingProgress? {
    val docPos = document.position?.comicDocumentPosition ?: return null
    val progressValue = progress?.progressFragment?.progress ?: return null
    return ViewingProgress(
        bookUuid = book.uuid,
        documentUuid = document.uuid,
        comicTimestamp = ComicTimestamp(
            pageNumber = docPos.pageNumber,
            readAt = docPos.viewedAt.date.time,
        ),
        source = ComicProgressSource.REMOTE_GQL,
        percent = progressValue,
    )
}
