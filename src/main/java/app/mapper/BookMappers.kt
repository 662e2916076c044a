/*
 * Turns the text book and serial fragments of GraphQL answers into Book2 values, and pages of them
 * into a BookList. The snippet and plain builders lay down the shared book fields. The public
 * mappers then copy that result, adding tags, availability, readers count or episodes count. Full
 * fragments build Book2 directly, with a reading progress record that is null when the position or
 * the progress is missing. Every identifier choice reads AppSettings at call time.
 */
package app.mapper

import app.book.model.Book
import app.book.model.Book2
import app.books2.AvailabilitySnippetTextBook
import app.books2.AvailabilitySnippetTextSerialFragment
import app.books2.BookFragment
import app.books2.FullTextBookFragment
import app.books2.FullTextSerialFragment
import app.books2.SearchSnippetTextSerialFragment
import app.books2.SearchSnippetTextBookFragment
import app.books2.SnippetBookFragment
import app.books2.SnippetTextBookFragment
import app.books2.SnippetTextSerialFragment
import app.books2.TextBook
import app.books2.TextSerialFragment
import app.books2.TextbookItemsFragment
import app.books2.TextDocumentPosition
import app.progress.sync.ReadingProgress
import com.lanvivan.data.sync.reading.ProgressSource
import com.lanvivan.feature.cfi.toCfiRangeFromSpan
import sync.progress2.BookList
import paging.pageFromCursor
import settings.AppSettings

/** Maps the text book and serial fragments of the GraphQL answers onto [Book2]. */
object BookMappers {

    /** Picks the book identifier variant selected by [AppSettings]. */
    private fun BookFragment.localizedName(): String =
        if (AppSettings.useInitUuid()) initUuid else uuid

    /** Flatten SearchSnippetTextBookFragment → Book. */
    fun toBookSummary(fragment: SearchSnippetTextBookFragment): Book2 {
        // Tags come from the outer search fragment's book, not from the snippet, and availability
        // is never set here, so a search result carries tags but no availability.
        return toFullBook(fragment.snippetTextBookFragment).copy(
            tags = TagsMapper.toBookTags(fragment.book.bookTagsFragment),
        )
    }

    /** Convert a page of text book and serial items to a [BookList]. */
    fun toBookPage(fragment: TextbookItemsFragment): BookList {
        // Items keep page order, and each one is tried as a text book first and as a serial only
        // when that fragment is null. An item with neither fragment is dropped, so a page of 3
        // items where one has neither gives 2 books.
        val books = ArrayList<Book>()
        for (item in fragment.page) {
            val book = item.availabilitySnippetTextBookFragment?.let { toBookFromItem(it) }
                ?: item.availabilitySnippetTextSerialFragment?.let { toBookFromRecord(it) }
            if (book != null) {
                books.add(book)
            }
        }
        return pageFromCursor(books, fragment.cursor)
    }

    /** Convert a serial search-result snippet to a book. */
    fun toBookSummaryFromRecord(fragment: SearchSnippetTextSerialFragment): Book2 {
        // Serial counterpart of toBookSummary: tags come from the outer fragment, and readers and
        // episode counts come from the snippet.
        return toFullSerialBook(fragment.snippetTextSerialFragment)
            .copy(
                tags = TagsMapper.toBookTags(fragment.book.bookTagsFragment),
            )
    }

    /** Convert a text book snippet with availability to a full book. */
    fun toBookFromItem(fragment: AvailabilitySnippetTextBook): Book2 {
        // Only availability is added; tags stay unset, unlike in the search variants.
        return toFullBook(fragment.snippetTextBookFragment)
            .copy(
                availability = fragment.availability.availabilityFragment.toAvailability(),
            )
    }

    /**
     * Serial counterpart of toBookFromItem, and the mapper toBookPage falls back to when an item
     * has no text book fragment.
     */
    fun toBookFromRecord(fragment: AvailabilitySnippetTextSerialFragment): Book2 {
        return toFullSerialBook(fragment.snippetTextSerialFragment)
            .copy(
                availability = fragment.availability.availabilityFragment.toAvailability(),
            )
    }

    /**
     * Reads the setting on each call, so a book built before and after a settings change can differ.
     */
    private fun localizedRecordName(book: FullTextBookFragment.Book): String =
        if (AppSettings.useInitUuid()) book.initUuid else book.uuid

    /**
     * Same rule as localizedRecordName, repeated because the serial fragment's Book is a separate
     * type.
     */
    private fun localizedEntryName(book: FullTextSerialFragment.Book): String =
        if (AppSettings.useInitUuid()) book.initUuid else book.uuid

    /**
     * Shared by books and serial episodes. The CFI span becomes a range and then its string form,
     * the source is always REMOTE_GQL, and readAt is the time value of the position's date.
     */
    private fun toTextProgress(position: TextDocumentPosition, percent: Int, documentUuid: String) =
        ReadingProgress.TextBook(
            cfi = position.cfi.cfiFragment.toCfiRangeFromSpan().toCfi().toString(),
            percent = percent,
            source = ProgressSource.REMOTE_GQL,
            readAt = position.readAt.date.time,
            documentUuid = documentUuid,
        )

    /**
     * A book with a position but no progress fragment, or the reverse, gets no record. The
     * document uuid comes from the fragment's document, not from the book identifier.
     */
    private fun toProgressRecord(fragment: FullTextBookFragment): ReadingProgress.TextBook? {
        val docPos = fragment.document.currentPosition?.textDocumentPosition ?: return null
        val progressValue = fragment.progress?.progressFragment?.progress ?: return null
        return toTextProgress(docPos, progressValue, fragment.document.uuid)
    }

    /**
     * Any missing step among episode, position and progress gives null. The serial-level progress
     * becomes the episode record's percent, and the episode number is the episode's position
     * field.
     */
    private fun toSerialProgressRecord(fragment: FullTextSerialFragment): ReadingProgress.TextSerial? {
        val ep = fragment.currentEpisode
            ?: return null
        val docPos = ep.document.currentPosition?.textDocumentPosition
            ?: return null
        val progressValue = fragment.progress?.progressFragment?.progress
            ?: return null
        return ReadingProgress.TextSerial(
            episodeUuid = ep.uuid,
            episodeNumber = ep.position,
            episodeProgress = toTextProgress(docPos, progressValue, ep.document.uuid),
        )
    }

    /** Convert a full text book fragment to an HTML book with its reading progress. */
    fun toHtmlBook(fragment: FullTextBookFragment): Book2 {
        // Built without the snippet mapper, so title, cover and authors keep the defaults of
        // Book2, and only the listed fields are filled.
        return Book2(
            uuid = localizedRecordName(fragment.book),
            accessRestrictions = fragment.availability.subscriptionsFragment.toNameItems().map { it.level },
            sourceType = "html",
            synthesisIsAvailable = fragment.isCanSynthesis,
            progressV3 = toProgressRecord(fragment),
            isRecapAvailable = fragment.isCanRecap,
            availability = fragment.availability.availabilityFragment.toAvailability(),
            tags = TagsMapper.toBookTags(fragment.book.bookTagsFragment),
        )
    }

    /** Convert a full text serial fragment to a serial book with its reading progress. */
    fun toSerialBook(fragment: FullTextSerialFragment): Book2 {
        // Like toHtmlBook, but the synthesis and recap flags keep their defaults, and progress is
        // the serial record.
        return Book2(
            uuid = localizedEntryName(fragment.book),
            accessRestrictions = fragment.availability.subscriptionsFragment.toNameItems().map { it.level },
            sourceType = "serial",
            progressV3 = toSerialProgressRecord(fragment),
            availability = fragment.availability.availabilityFragment.toAvailability(),
            tags = TagsMapper.toBookTags(fragment.book.bookTagsFragment),
        )
    }

    /** The fields every text snippet shares: the book itself, its people, topics and levels. */
    private fun toSnippetBook(snippet: SnippetBookFragment, sourceType: String): Book2 {
        // The publisher is optional, so listOfNotNull yields an empty list or one publisher.
        // accessRestrictionsV2 keeps the snippet's levels as they are; callers add
        // accessRestrictions from availability.
        val book = snippet.bookFragment
        return Book2(
            uuid = book.localizedName(),
            title = book.name,
            annotation = book.annotation,
            cover = book.cover.coverFragment.toImage(),
            publishers = listOfNotNull(
                snippet.publisherBookFragment.publisher?.publisherFragment?.let(PublisherMapper::toPublisherFromBook),
            ),
            authors = book.authors.map { PersonMapper.toPersonBasic(it.personFragment) },
            translators = snippet.translatorsBookFragment.translators.map { PersonMapper.toPersonBasic(it.author) },
            genres2 = snippet.topicsBookFragment.topics.map { it.name },
            accessRestrictionsV2 = snippet.subscriptionLevelsFragment.subscriptionLevels,
            sourceType = sourceType,
            editorAnnotation = book.editorAnnotation,
        )
    }

    /** Convert a text book snippet to an HTML book. */
    fun toFullBook(fragment: SnippetTextBookFragment): Book2 {
        // Each name item from the availability subscriptions contributes only its level.
        return toSnippetBook(fragment.book.snippetBookFragment, "html").copy(
            readersCount = fragment.readersCountTextBookFragment.readersCount,
            accessRestrictions = fragment.availability.subscriptionsFragment.toNameItems().map { it.level },
        )
    }

    /** Convert a text serial snippet to a serial book. */
    fun toFullSerialBook(fragment: SnippetTextSerialFragment): Book2 {
        // episodesCount is the total of the episodes connection.
        return toSnippetBook(fragment.book.snippetBookFragment, "serial").copy(
            readersCount = fragment.readersCountTextSerialFragment.readersCount,
            accessRestrictions = fragment.availability.subscriptionsFragment.toNameItems().map { it.level },
            episodesCount = fragment.episodesTextSerialFragment.episodes.total,
        )
    }

    /** The plain book fields, without publisher, translators or counters. */
    private fun toPlainBook(book: BookFragment, sourceType: String): Book2 =
        Book2(
            uuid = book.localizedName(),
            title = book.name,
            annotation = book.annotation,
            cover = book.cover.coverFragment.toImage(),
            authors = book.authors.map { PersonMapper.toPersonBasic(it.personFragment) },
            sourceType = sourceType,
            editorAnnotation = book.editorAnnotation,
        )

    /** Convert a text book fragment to an HTML book. */
    fun toTextBook(fragment: TextBook): Book2 = toPlainBook(fragment.book.bookFragment, "html")

    /** Convert a text serial fragment to a serial book. */
    fun toTextSerialBook(fragment: TextSerialFragment): Book2 = toPlainBook(fragment.book.bookFragment, "serial")
}

/**
 * Extension form of BookMappers.toBookFromItem.
 */
fun AvailabilitySnippetTextBook.toBookFromItem(): Book2 = BookMappers.toBookFromItem(this)

/**
 * Extension form of BookMappers.toBookFromRecord.
 */
fun AvailabilitySnippetTextSerialFragment.toBookFromRecord(): Book2 = BookMappers.toBookFromRecord(this)
