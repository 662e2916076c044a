/*
 * Turns the comic book fragments of GraphQL answers into Comicbook or ComicbookSummary values, and
 * pages of them into a BookList. toComicFull builds the shared snippet fields, and the summary
 * mappers copy its result with availability or tags added. toComicProgressItem takes its own path,
 * building a ComicbookSummary that carries a viewing progress record. The identifier choice reads
 * AppSettings on each call, except for the comic uuid inside the progress record.
 */
package app.mapper

import app.book.model.AccessRestrictionV2
import app.book.model.Comicbook
import app.book.model.ComicbookSummary
import app.book.model.Publisher
import app.books2.AvailabilitySnippetComicBookFragment
import app.books2.BookFragment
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

/** Maps the comic book fragments of the GraphQL answers onto [Comicbook]. */
object ComicMappers {

    /** Flatten AvailabilitySnippetComicBookFragment → Comicbook. */
    fun toComicSummary(fragment: AvailabilitySnippetComicBookFragment): Comicbook =
        toComicFull(fragment.snippetComicBookFragment).copy(
            availability = fragment.availability.availabilityFragment.toAvailability(),
        )

    /** Convert a comic book detail fragment to a Comicbook. */
    fun toComicDetail(fragment: ComicBookFragment): Comicbook {
        // Unlike the snippet mapper, this fragment yields no publisher, translators, tags or
        // restrictions.
        val book = fragment.book.bookFragment
        // Uses this object's private localizedName, so the identifier follows the same setting as
        // the snippet mappers.
        return Comicbook(
            uuid = book.localizedName(),
            title = book.name,
            annotation = book.annotation,
            cover = book.cover.coverFragment.toImage(),
            authors = book.authors.map { PersonMapper.toPersonBasic(it.personFragment) },
            editorAnnotation = book.editorAnnotation,
        )
    }

    /** Flatten a comic book snippet wrapper → Comicbook. */
    fun toComicFull(fragment: ComicBookSnippetFragment): Comicbook {
        // Mirrors the text book snippet mapping; the comic readers count is used for readersCount.
        val snippet = fragment.book.snippetBookFragment
        val book = snippet.bookFragment
        // Publishers are built straight from uuid and name, not through PublisherMapper.
        // accessRestrictions keeps the whole name items rather than their levels, and each
        // subscription level is wrapped in AccessRestrictionV2.
        return Comicbook(
            uuid = book.localizedName(),
            title = book.name,
            annotation = book.annotation,
            cover = book.cover.coverFragment.toImage(),
            publishers = listOfNotNull(
                snippet.publisherBookFragment.publisher?.publisherFragment?.let { Publisher(it.uuid, it.name) },
            ),
            authors = book.authors.map { PersonMapper.toPersonBasic(it.personFragment) },
            translators = snippet.translatorsBookFragment.translators.map { PersonMapper.toPersonBasic(it.author) },
            readersCount = fragment.readersCountComicBookFragment.readersCount,
            accessRestrictions = fragment.availability.subscriptionsFragment.toNameItems(),
            accessRestrictionsV2 = snippet.subscriptionLevelsFragment.subscriptionLevels.map { AccessRestrictionV2(it) },
            editorAnnotation = book.editorAnnotation,
        )
    }

    /** Flatten SearchSnippetComicBookFragment → Comicbook. */
    fun toComicSummaryFromRecord(fragment: SearchSnippetComicBookFragment): Comicbook =
        toComicFull(fragment.snippetComicBookFragment).copy(
            tags = TagsMapper.toBookTags(fragment.book.bookTagsFragment),
        )

    /** Convert a full comic book fragment to a ComicbookSummary with progress. */
    fun toComicProgressItem(fragment: FullComicBookFragment): ComicbookSummary {
        // The free field takes the cover's fromShedevrum flag; the description takes the age rating.
        return ComicbookSummary(
            uuid = fragment.book.localizedName(),
            free = fragment.book.cover.fromShedevrum,
            availability = fragment.availability.availabilityFragment.toAvailability(),
            description = fragment.availability.availabilityFragment.ageRestriction?.value?.toString(),
            tags = TagsMapper.toBookTags(fragment.book.bookTagsFragment),
            resource = toComicProgressRecord(fragment),
            accessRestrictionsV2 = fragment.availability.subscriptionsFragment.subscriptions.types.map { AccessRestrictionV2(it) },
        )
    }

    /** Convert a comic-items page fragment to a [BookList]. */
    fun toComicPage(fragment: ComicbookItemsFragment): BookList {
        // Items without a comic snippet fragment are skipped, and the rest keep page order. The
        // collected list goes to pageFromCursor with the page's cursor.
        val comics = ArrayList<Comicbook>()
        for (item in fragment.page) {
            item.availabilitySnippetComicBookFragment?.let { toComicSummary(it) }?.let {
                comics.add(it)
            }
        }
        return pageFromCursor(comics, fragment.cursor)
    }

    // ── Private helpers ─────────────────────────────────────────────────────

    private fun BookFragment.localizedName(): String =
        if (AppSettings.useInitUuid()) initUuid else uuid

    /**
     * Overload for the full fragment's Book type, with the same setting check.
     */
    private fun FullComicBookFragment.Book.localizedName(): String =
        if (AppSettings.useInitUuid()) initUuid else uuid

    /**
     * Returns null unless both a comic position and a progress value exist. comicbookUuid takes
     * the book's uuid without the setting check, so it can differ from the summary's uuid when
     * useInitUuid is on. Example: page 12 with progress 40 gives a timestamp at page 12 and
     * percent 40.
     */
    private fun toComicProgressRecord(fragment: FullComicBookFragment): ViewingProgress? {
        val docPos = fragment.document.currentPosition?.comicDocumentPosition ?: return null
        val progressValue = fragment.progress?.progressFragment?.progress ?: return null
        return ViewingProgress(
            comicbookUuid = fragment.book.uuid,
            documentUuid = fragment.document.uuid,
            position = ComicTimestamp(
                pageNumber = docPos.pageNumber,
                viewedAt = docPos.viewedAt.date.time,
            ),
            source = ComicProgressSource.REMOTE_GQL,
            percent = progressValue,
        )
    }
}

/**
 * Extension form of ComicMappers.toComicSummary.
 */
fun AvailabilitySnippetComicBookFragment.toComicSummary(): Comicbook = ComicMappers.toComicSummary(this)
