package app.mapper

import app.book.model.Book
import model.Tag
import app.books2.AvailabilitySnippetTextBook
import app.books2.AvailabilitySnippetTextSerialFragment
import app.books2.BookFragment
import app.books2.FullTextBookFragment
import app.books2.FullTextSerialFragment
import app.books2.SearchSnippetFragment
import app.books2.SearchSnippetTextBookFragment
import app.books2.SnippetTextBookFragment
import app.books2.SnippetTextSerialFragment
import fragment.TextBookFragment
import app.books2.TextSerialFragment
import app.books2.TextbookItemsFragment
import app.progress.sync.ReadingProgress
import com.lanvivan.data.sync.reading.ProgressSource
import com.lanvivan.feature.cfi.toCfiRangeFromSpan
import sync.progress2.BookList
import paging.pageFromCursor
import settings.AppSettings

/** Picks the book identifier variant selected by [AppSettings]. */
fun BookFragment.localizedName(): String =
    if (AppSettings.useInitUuid()) initUuid else uuid

/** Flatten SearchSnippetTextBookFragment → Book. */
fun SearchSnippetTextBookFragment.toBookSummary(): Book {
    // The snippet's own tags are replaced by the tags carried on the search-result wrapper, so
    // only the wrapper's tags survive.
    return snippetTextBookFragment.toFullBook().copy(
        bookTags = book.bookTagsFragment.toBookTags(),
    )
}

/** Convert a page of text book and serial items to a [BookList]. */
fun TextbookItemsFragment.toBookPage(): BookList {
    // Items that carry neither a text book nor a serial are dropped, so the page can hold fewer
    // books than the items it came from.
    val books = ArrayList<Book>()
    for (item in page) {
        // When an item has both fragments, the text book wins and the serial is ignored.
        val book = item.textBookFragment?.toBookFromItem()
            ?: item.serialFragment?.toBookFromRecord()
        if (book != null) {
            books.add(book)
        }
    }
    // The cursor is passed through unchanged, so paging still advances past items that were
    // skipped.
    return pageFromCursor(books, cursor)
}

/** Convert a serial search-result snippet to a book. */
fun SearchSnippetFragment.toBookSummaryFromRecord(): Book {
    // As with text books, the serial snippet's tags are overridden by the search wrapper's tags.
    return snippetTextSerialFragment.toFullSerialBook()
        .copy(
            bookTags = book.bookTagsFragment.toBookTags(),
        )
}

/** Convert a text book snippet with availability to a full book. */
fun AvailabilitySnippetTextBook.toBookFromItem(): Book {
    // Availability from the wrapper replaces whatever the snippet mapping produced.
    return snippetTextBookFragment.toFullBook()
        .copy(
            availability = availability.restriction.toAvailability(),
        )
}

/**
 * Serial counterpart of the text book availability mapping; the wrapper's availability overrides
 * the snippet's.
 */
fun AvailabilitySnippetTextSerialFragment.toBookFromRecord(): Book {
    return snippetTextSerialFragment.toFullSerialBook()
        .copy(
            availability = availability.restriction.toAvailability(),
        )
}

/**
 * The setting is read once before mapping, so every linked audiobook in one call uses the same
 * identifier variant.
 */
private fun collectNames(fragment: FullTextBookFragment): List<String> {
    val useFirst = AppSettings.useInitUuid()
    return fragment.linkedAudiobooks.map { entry ->
        if (useFirst) entry.audioBookUuidFragment.audiobook.initUuid
        else entry.audioBookUuidFragment.audiobook.uuid
    }
}

/**
 * Reads the setting on each call, so a title built before and after a settings change can differ.
 */
private fun localizedRecordName(book: FullTextBookFragment.Book): String =
    if (AppSettings.useInitUuid()) book.initUuid else book.uuid

private fun localizedEntryName(book: FullTextSerialFragment.Book): String =
    if (AppSettings.useInitUuid()) book.initUuid else book.uuid

/**
 * Progress is only produced when both a document position and a progress value exist; a missing
 * one yields no progress at all rather than a partial record.
 */
private fun toProgressRecord(fragment: FullTextBookFragment): ReadingProgress.TextBook? {
    val docPos = fragment.document.position?.textDocumentPosition ?: return null
    val progressValue = fragment.progress?.progressFragment?.progress ?: return null
    return ReadingProgress.TextBook(
        cfi = toCfiRangeFromSpan(docPos.cfi.value).toCfi().toString(),
        percent = progressValue,
        source = ProgressSource.REMOTE_GQL,
        readAt = docPos.readAt.date.time,
        documentUuid = fragment.document.uuid,
    )
}

/**
 * A serial without a current episode has no progress, even if an overall progress value exists.
 */
private fun toSerialProgressRecord(fragment: FullTextSerialFragment): ReadingProgress.TextSerial? {
    val ep = fragment.currentEpisode
        ?: return null
    val docPos = ep.document.position?.textDocumentPosition
        ?: return null
    val progressValue = fragment.progress?.progressFragment?.progress
        ?: return null
    // The percent comes from the serial as a whole, while the position and document belong to the
    // current episode.
    return ReadingProgress.TextSerial(
        episodeUuid = ep.uuid,
        episodeNumber = ep.position,
        fragment = ReadingProgress.TextBook(
            cfi = toCfiRangeFromSpan(docPos.cfi.value).toCfi().toString(),
            percent = progressValue,
            source = ProgressSource.REMOTE_GQL,
            readAt = docPos.readAt.date.time,
            documentUuid = ep.document.uuid,
        ),
    )
}

/** Convert a full text book fragment to an HTML book with its reading progress. */
fun FullTextBookFragment.toHtmlBook(): Book {
    // The isbn always holds initUuid, whatever the setting picks for the title.
    return Book(
        title = localizedRecordName(book),
        isbn = book.initUuid,
        participants = availability.names.toNameItems(),
        displayType = "html",
        content = document.uuid,
        additionalInfo = collectNames(this),
        ageRestriction = availability.restriction.ageRestriction?.value?.toString(),
        isCanSynthesis = isCanSynthesis,
        progress = toProgressRecord(this),
        isCanRecap = isCanRecap,
        isChecked = book.cover.isChecked,
        availability = availability.restriction.toAvailability(),
        bookTags = book.bookTagsFragment.toBookTags(),
    )
}

/** Convert a full text serial fragment to a serial book with its reading progress. */
fun FullTextSerialFragment.toSerialBook(): Book {
    return Book(
        title = localizedEntryName(book),
        isbn = book.initUuid,
        participants = availability.names.toNameItems(),
        displayType = "serial",
        ageRestriction = availability.restriction.ageRestriction?.value?.toString(),
        progress = toSerialProgressRecord(this),
        isChecked = book.cover.isChecked,
        availability = availability.restriction.toAvailability(),
        bookTags = book.bookTagsFragment.toBookTags(),
    )
}

/** Wrap each string in a [Tag]. */
fun List<String>.toWrappedList(): List<Tag> = map { Tag(it) }

/** Convert a text book snippet to an HTML book. */
fun SnippetTextBookFragment.toFullBook(): Book {
    return Book(
        title = book.details.bookFragment.localizedName(),
        isbn = book.details.bookFragment.initUuid,
        title2 = book.details.bookFragment.name,
        title3 = book.details.bookFragment.annotation,
        cover = book.details.bookFragment.cover.coverFragment.toImage(),
        secondaryCover = null,
        publisher = listOfNotNull(
            book.details.bookPublisherFragment.publisher?.publisherFragment?.let {
                // A missing publisher gives an empty list, not a list holding null.
                it.toPublisherFromBook()
            },
        ),
        persons = book.details.bookFragment.authors.map {
            it.personFragment.toPersonBasic()
        },
        translators = book.details.translatorsFragment.translators.map {
            it.personFragment.toPersonBasic()
        },
        viewCount = readersCountFragment.count,
        tags = book.details.tagsFragment.tags.toWrappedList(),
        participants = availability.names.toNameItems(),
        displayType = "html",
        ageRestriction = availability.restriction.ageRestriction?.value.toString(),
        annotation = book.details.bookFragment.editorAnnotation,
    )
}

/** Convert a text serial snippet to a serial book. */
fun SnippetTextSerialFragment.toFullSerialBook(): Book {
    // Same mapping as the text book snippet, plus the serial's episode count.
    return Book(
        title = book.details.bookFragment.localizedName(),
        isbn = book.details.bookFragment.initUuid,
        title2 = book.details.bookFragment.name,
        title3 = book.details.bookFragment.annotation,
        cover = book.details.bookFragment.cover.coverFragment.toImage(),
        secondaryCover = null,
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
        viewCount = readersCountFragment.count,
        tags = book.details.tagsFragment.tags.toWrappedList(),
        participants = availability.names.toNameItems(),
        displayType = "serial",
        episodesCount = episodes.episodesFragment.totalCount,
        ageRestriction = availability.restriction.ageRestriction?.value.toString(),
        annotation = book.details.bookFragment.editorAnnotation,
    )
}

/** Convert a text book fragment to an HTML book. */
fun TextBookFragment.toTextBook(): Book {
    // The plain fragment carries no publisher, translators or tags, so those are left at their
    // defaults.
    return Book(
        title = book.bookFragment.localizedName(),
        isbn = book.bookFragment.initUuid,
        title2 = book.bookFragment.name,
        title3 = book.bookFragment.annotation,
        cover = book.bookFragment.cover.coverFragment.toImage(),
        secondaryCover = null,
        persons = book.bookFragment.authors.map {
            it.personFragment.toPersonBasic()
        },
        displayType = "html",
        episodesCount = null,
        ageRestriction = availability.restriction.ageRestriction?.value.toString(),
        annotation = book.bookFragment.editorAnnotation,
    )
}

/** Convert a text serial fragment to a serial book. */
fun TextSerialFragment.toTextSerialBook(): Book {
    return Book(
        title = book.bookFragment.localizedName(),
        isbn = book.bookFragment.initUuid,
        title2 = book.bookFragment.name,
        title3 = book.bookFragment.annotation,
        cover = book.bookFragment.cover.coverFragment.toImage(),
        secondaryCover = null,
        persons = book.bookFragment.authors.map {
            it.personFragment.toPersonBasic()
        },
        displayType = "serial",
        ageRestriction = availability.restriction.ageRestriction?.value.toString(),
        annotation = book.bookFragment.editorAnnotation,
    )
}
