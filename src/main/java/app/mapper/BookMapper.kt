/*
 * Converts several GraphQL audiobook fragment shapes into Audiobook objects, and an audiobook item
 * page into a cursor-paged BookList. toFullBook builds the common record from a snippet, and
 * toBookSummary and toBookFromShelf reuse it, each copying in only availability or only tags.
 * toBookDetails builds its own record from a fuller fragment, adding listening progress and linked
 * text book identifiers. Whether uuid or initUuid is used is read from AppSettings.useInitUuid()
 * on every mapping call, so a settings change affects later calls only. Nothing is kept between
 * calls.
 */
package app.mapper

import app.book.model.Audiobook
import app.books2.AudioBookFragment
import app.books2.AudioBookSnippetFragment
import app.books2.AudiobookItemsFragment
import app.books2.BookFragment
import app.books2.FullAudioBookFragment
import app.books2.SearchSnippetAudioBookFragment
import app.books2.SnippetAudioBookFragment
import app.listening.AudioListeningProgress
import com.lanvivan.data.sync.audio.AudioProgressSource
import paging.pageFromCursor
import settings.AppSettings
import sync.progress2.BookList

/** Maps the audiobook fragments of the GraphQL answers onto [Audiobook]. */
object BookMapper {

    /** Picks the book identifier variant selected by [AppSettings]. */
    private fun BookFragment.localizedName(): String =
        if (AppSettings.useInitUuid()) initUuid else uuid

    /**
     * Converts an AudioBookFragment to Audiobook.
     */
    fun toBook(fragment: AudioBookFragment): Audiobook {
        val book = fragment.book.bookFragment
        // Fields not passed here, such as narrators, availability and progress, keep the defaults
        // Audiobook declares.
        return Audiobook(
            uuid = book.localizedName(),
            title = book.name,
            annotation = book.annotation,
            authors = book.authors.map { a -> PersonMapper.toPersonBasic(a.personFragment) },
            // Audiobook covers are square when the server gives no ratio.
            cover = book.cover.coverFragment.toImage(isSquare = true),
            editorAnnotation = book.editorAnnotation,
        )
    }

    fun toBookSummary(fragment: AudioBookSnippetFragment): Audiobook {
        // copy keeps every field toFullBook set and replaces availability alone.
        return toFullBook(fragment.snippetAudioBookFragment).copy(
            availability = fragment.availability.availabilityFragment.toAvailability()
        )
    }

    fun toBookDetails(fragment: FullAudioBookFragment): Audiobook {
        // Only identifier, progress, linked books, restrictions, availability and tags are set
        // here, so title, authors and cover keep Audiobook's defaults.
        return Audiobook(
            uuid = pickTitle(fragment.book),
            progress = toListeningProgress(fragment),
            documentUuid = fragment.document.uuid,
            accessRestrictions = fragment.availability.subscriptionsFragment.toNameItems().map { it.level },
            syncedBookUuids = toDisplayNames(fragment),
            availability = fragment.availability.availabilityFragment.toAvailability(),
            tags = TagsMapper.toBookTags(fragment.book.bookTagsFragment),
        )
    }

    fun toBookFromShelf(fragment: SearchSnippetAudioBookFragment): Audiobook {
        // Unlike toBookSummary, only tags are replaced, so availability keeps its default.
        return toFullBook(fragment.snippetAudioBookFragment).copy(
            tags = TagsMapper.toBookTags(fragment.book.bookTagsFragment),
        )
    }

    fun toFullBook(fragment: SnippetAudioBookFragment): Audiobook {
        val snippet = fragment.book.snippetBookFragment
        val book = snippet.bookFragment
        return Audiobook(
            uuid = book.localizedName(),
            title = book.name,
            annotation = book.annotation,
            publishers = listOfNotNull(snippet.publisherBookFragment.publisher?.publisherFragment?.name),
            authors = book.authors.map { a -> PersonMapper.toPersonBasic(a.personFragment) },
            cover = book.cover.coverFragment.toImage(isSquare = true),
            narrators = fragment.narratorsAudioBookFragment.narrators.map { a ->
                PersonMapper.toPersonBasic(a.author)
            },
            translators = snippet.translatorsBookFragment.translators.map { a ->
                PersonMapper.toPersonBasic(a.author)
            },
            listenersCount = fragment.listenersCountAudioBookFragment.listenersCount,
            accessRestrictions = fragment.availability.subscriptionsFragment.toNameItems().map { it.level },
            accessRestrictionsV2 = snippet.subscriptionLevelsFragment.subscriptionLevels,
            editorAnnotation = book.editorAnnotation,
        )
    }

    fun toCollectionPage(fragment: AudiobookItemsFragment): BookList {
        // Items that are not Page instances are dropped first, then Pages without an availability
        // snippet, so three items with one lacking a snippet give two books.
        val books = fragment.page.filterIsInstance<AudiobookItemsFragment.Page>()
            .mapNotNull { page -> page.availabilitySnippetAudioBookFragment?.let { toBookSummary(it) } }
        // The cursor is passed through unchanged so the caller can request the next page.
        return pageFromCursor(books, fragment.cursor)
    }

    /**
     * The linked text books' identifiers, in the variant selected by [AppSettings], read once per call.
     */
    private fun toDisplayNames(fragment: FullAudioBookFragment): List<String> {
        val useInit = AppSettings.useInitUuid()
        return fragment.linkedTextbooks.map {
            // When useInit is false the plain uuid is used.
            if (useInit) it.textBookUuidFragment.book.initUuid
            else it.textBookUuidFragment.book.uuid
        }
    }

    /**
     * Makes the same uuid or initUuid choice as localizedName, but for the Book type of
     * FullAudioBookFragment.
     */
    private fun pickTitle(book: FullAudioBookFragment.Book) =
        if (AppSettings.useInitUuid()) book.initUuid else book.uuid

    private fun toListeningProgress(fragment: FullAudioBookFragment): AudioListeningProgress.TrackBased? {
        val progress = fragment.progress?.progressFragment?.progress ?: return null
        // The document's current position is required as well, because the track number and
        // seconds come only from it.
        val audioPosition = fragment.document.currentPosition?.audioDocumentPosition ?: return null

        return AudioListeningProgress.TrackBased(
            trackSeconds = audioPosition.seconds,
            trackNumber = audioPosition.trackNumber,
            listenedAt = audioPosition.listenedAt.date.time / 1000,
            percent = progress,
            source = AudioProgressSource.REMOTE_GQL,
            documentUuid = fragment.document.uuid,
        )
    }
}

/**
 * Extension form that delegates to BookMapper, for use as a method reference in map calls.
 */
fun AudioBookSnippetFragment.toBookSummary(): Audiobook = BookMapper.toBookSummary(this)
