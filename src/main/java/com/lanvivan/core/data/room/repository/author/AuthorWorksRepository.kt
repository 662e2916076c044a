/*
 * Loads a person's profile and their works through a single GraphQL person query, and maps the
 * fragments into app models. loadAuthor asks for every relation section at the first cursor. It
 * turns the profile into an Author and groups each non-empty role and format section into a works
 * entry, then appends series groups from the lazily resolved AuthorRepository. loadAuthorWorks
 * reuses the same query with its include flags narrowed to one role and one resource type, to
 * fetch a later page of a single section. Both methods request PAGE_SIZE items per section, and
 * the private mappers convert fragments into BookList pages, links, dates and a featured work.
 */
package com.lanvivan.core.data.room.repository.author

import com.lanvivan.core.model.AudiobookAuthorWorks
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.AuthorWorksBase
import com.lanvivan.core.model.BookAuthorWorks
import com.lanvivan.core.model.ComicbookAuthorWorks
import com.lanvivan.core.model.SeriesAuthorWorks
import com.lanvivan.core.model.ResourceType
import dagger.Lazy
import com.lanvivan.core.model.Author
import app.book.model.Audiobook
import app.book.model.AuthorWithWorks
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.ExternalLink
import app.book.model.FeaturedWork
import graphql.hasErrorCode
import app.util6.DateFormatter
import app.books2.ExternalLinkFragment
import app.books2.FullPersonFragment
import app.books2.IncompleteDateFragment
import graphql.GraphQlClient
import java.util.Locale
import javax.inject.Inject
import app.books2.AudiobookItemsFragment
import app.books2.ComicbookItemsFragment
import app.books2.TextbookItemsFragment
import app.mapper.BookMapper
import app.mapper.BookMappers
import app.mapper.ComicMappers
import app.mapper.PersonMapper.toAuthorRoles
import app.mapper.toBookFromItem
import app.mapper.toBookSummary
import app.mapper.toComicSummary
import app.mapper.toImage
import app.mapper.toSubscriptionPerson
import sync.progress2.BookList
import sync.progress2.Cursor2
import paging.emptyPage
import app.queries.PersonV2Query

/**
 * AuthorRepository is injected as a Lazy, so it is only resolved when loadAuthor first calls
 * get().
 */
class AuthorWorksRepository @Inject constructor(
    private val apollo: GraphQlClient,
    private val authorRepository: Lazy<AuthorRepository>,
) {

    /**
     * Returns null when the server reports NOT_FOUND, or when the person, its full profile
     * fragment or its relations are missing; any other error is left to dataAssertNoErrors.
     */
    suspend fun loadAuthor(uuid: String): AuthorWithWorks? {
        // Every include flag is true and the cursor is Cursor2.Start, so each role and format
        // section comes back as its first page of at most PAGE_SIZE items.
        val result = apollo.query(
            PersonV2Query(
                uuid = uuid,
                cursor = Cursor2.Start.value,
                step = PAGE_SIZE,
                includePerson = true,
                includeBookRelations = true,
                includeAudiobookRelations = true,
                includeComicbookRelations = true,
                includeAuthorRelations = true,
                includeIllustratorRelations = true,
                includeNarratorRelations = true,
                includeTranslatorRelations = true,
            )
        ).execute()
        // This check runs before dataAssertNoErrors, so an unknown uuid ends as null instead of
        // reaching the error assertion.
        if (result.hasErrorCode("NOT_FOUND")) return null
        val data = result.dataAssertNoErrors
        val person = data.person ?: return null
        val profile = person.fullPersonFragment ?: return null
        val author = mapAuthor(profile)
        val relations = person.relations ?: return null
        val works = collectAuthorWorks(relations)
        // Only the series works are taken from AuthorRepository, because the book, audiobook and
        // comicbook sections already come from this query. They are appended after those sections.
        val externalWorks = authorRepository.get().fetchGroupedWorks(uuid)
            .filterIsInstance<SeriesAuthorWorks>()

        // Role and format groups come first in the fixed order set by collectAuthorWorks, and the
        // series groups follow them.
        return AuthorWithWorks(author, works + externalWorks)
    }

    /**
     * Fetches one further page for a single role and format, starting at the given cursor;
     * includePerson is false because the profile is not needed here.
     */
    suspend fun loadAuthorWorks(
        uuid: String, cursor: Cursor2, role: AuthorWorks.Role, type: ResourceType
    ): BookList {
        // The role and the type each switch on one flag. For example, role TRANSLATOR with type
        // COMICBOOK sets only includeTranslatorRelations and includeComicbookRelations.
        val result = apollo.query(
            PersonV2Query(
                uuid = uuid,
                cursor = cursor.value,
                step = PAGE_SIZE,
                includePerson = false,
                includeBookRelations = type == ResourceType.BOOK,
                includeIllustratorRelations = role == AuthorWorks.Role.ILLUSTRATOR,
                includeNarratorRelations = role == AuthorWorks.Role.NARRATOR,
                includeTranslatorRelations = role == AuthorWorks.Role.TRANSLATOR,
                includeAuthorRelations = role == AuthorWorks.Role.AUTHOR,
                includeAudiobookRelations = type == ResourceType.AUDIOBOOK,
                includeComicbookRelations = type == ResourceType.COMICBOOK
            )
        ).execute()
        val data = result.dataAssertNoErrors
        // A missing person or relations block yields an empty page, unlike loadAuthor, which
        // returns null in that case.
        val relations = data.person?.relations ?: return emptyPage()
        // The first section present in the response is the requested page
        return relations.author?.books?.textbookItemsFragment?.mapBooks()
            ?: relations.author?.audiobooks?.audiobookItemsFragment?.mapAudiobooks()
            ?: relations.author?.comicbooks?.comicbookItemsFragment?.mapComicbooks()
            ?: relations.illustrator?.books?.textbookItemsFragment?.mapBooks()
            ?: relations.illustrator?.comicbooks?.comicbookItemsFragment?.mapComicbooks()
            ?: relations.narrator?.audiobookItemsFragment?.mapAudiobooks()
            ?: relations.translator?.books?.textbookItemsFragment?.mapBooks()
            ?: relations.translator?.audiobooks?.audiobookItemsFragment?.mapAudiobooks()
            ?: relations.translator?.comicbooks?.comicbookItemsFragment?.mapComicbooks()
            ?: emptyPage()
    }

    /**
     * Birth and death dates stay null when absent. Null external link entries are dropped before
     * mapping, and isActive is the negation of the hidden flag.
     */
    private fun mapAuthor(person: FullPersonFragment): Author = Author(
        uuid = person.uuid,
        name = person.name,
        image = person.avatar.coverFragment.toImage(),
        worksCount = person.worksCount,
        bornAt = person.bornAt?.incompleteDateFragment?.formatDate(),
        diedAt = person.diedAt?.incompleteDateFragment?.formatDate(),
        aboutText = person.about,
        externalLinks = person.externalLinks.filterNotNull().mapExternalLinks(),
        aboutInfo = person.featuredWork?.mapFeaturedWork(),
        isActive = !person.hidden,
        roles = person.roles.toAuthorRoles(),
        meta = person.subscriptionPersonFragment.toSubscriptionPerson()
    )

    private fun List<FullPersonFragment.ExternalLink>.mapExternalLinks(): List<ExternalLink> {
        return map { it.externalLinkFragment.mapExternalLink() }
    }

    private fun ExternalLinkFragment.mapExternalLink(): ExternalLink = ExternalLink(
        title = title,
        description = description,
        url = url,
        imageUrl = cover.coverFragment.url,
    )

    /**
     * Tries the textbook snippet, then the audiobook snippet, then the comicbook snippet, and the
     * first one that maps wins. A null annotation becomes an empty string, and the result is null
     * when none of the three is present.
     */
    private fun FullPersonFragment.FeaturedWork.mapFeaturedWork() =
        availabilitySnippetTextBookFragment?.toBookFromItem()?.let { book ->
            FeaturedWork(book.annotation.orEmpty(), book, null)
        } ?: availabilitySnippetAudioBookFragment?.toBookSummary()?.let { book ->
            FeaturedWork(book.annotation.orEmpty(), book, null)
        } ?: availabilitySnippetComicBookFragment?.toComicSummary()?.let { book ->
            FeaturedWork(book.annotation.orEmpty(), book, null)
        }

    /**
     * Builds nine groups in a fixed order: author books, audiobooks and comicbooks; illustrator
     * books and comicbooks; narrator audiobooks; translator books, audiobooks and comicbooks. Any
     * section absent from the response becomes an empty page.
     */
    private fun collectAuthorWorks(relations: PersonV2Query.Relations): List<AuthorWorksBase> {
        val authorBooks = relations.author?.books?.textbookItemsFragment?.mapBooks() ?: emptyPage()
        val authorAudiobooks =
            relations.author?.audiobooks?.audiobookItemsFragment?.mapAudiobooks() ?: emptyPage()
        val authorComicbooks =
            relations.author?.comicbooks?.comicbookItemsFragment?.mapComicbooks() ?: emptyPage()

        val illustratorBooks = relations.illustrator?.books?.textbookItemsFragment?.mapBooks() ?: emptyPage()
        val illustratorComicbooks =
            relations.illustrator?.comicbooks?.comicbookItemsFragment?.mapComicbooks() ?: emptyPage()

        val narratorAudiobooks =
            relations.narrator?.audiobookItemsFragment?.mapAudiobooks() ?: emptyPage()
        val translatorBooks = relations.translator?.books?.textbookItemsFragment?.mapBooks() ?: emptyPage()
        val translatorAudiobooks =
            relations.translator?.audiobooks?.audiobookItemsFragment?.mapAudiobooks() ?: emptyPage()
        val translatorComicbooks =
            relations.translator?.comicbooks?.comicbookItemsFragment?.mapComicbooks() ?: emptyPage()

        // filterIsInstance keeps only the items matching each group's model type. A page item of
        // another type is silently left out of that group.
        val items = listOf(
            BookAuthorWorks(authorBooks.filterIsInstance<Book2>(), AuthorWorks.Role.AUTHOR),
            AudiobookAuthorWorks(authorAudiobooks.filterIsInstance<Audiobook>(), AuthorWorks.Role.AUTHOR),
            ComicbookAuthorWorks(authorComicbooks.filterIsInstance<Comicbook>(), AuthorWorks.Role.AUTHOR),
            BookAuthorWorks(illustratorBooks.filterIsInstance<Book2>(), AuthorWorks.Role.ILLUSTRATOR),
            ComicbookAuthorWorks(illustratorComicbooks.filterIsInstance<Comicbook>(), AuthorWorks.Role.ILLUSTRATOR),
            AudiobookAuthorWorks(narratorAudiobooks.filterIsInstance<Audiobook>(), AuthorWorks.Role.NARRATOR),
            BookAuthorWorks(translatorBooks.filterIsInstance<Book2>(), AuthorWorks.Role.TRANSLATOR),
            AudiobookAuthorWorks(translatorAudiobooks.filterIsInstance<Audiobook>(), AuthorWorks.Role.TRANSLATOR),
            ComicbookAuthorWorks(translatorComicbooks.filterIsInstance<Comicbook>(), AuthorWorks.Role.TRANSLATOR),
        )
        // Groups whose authors list is empty are removed. For example, a person with only narrator
        // audiobooks ends up with a single entry.
        return items.filter { it.authors.isNotEmpty() }
    }

    /**
     * The formatter gets the raw day, month and year parts, which may be partial, together with
     * the device's default locale. The resulting text therefore changes with the device language.
     */
    private fun IncompleteDateFragment.formatDate(): String? {
        return DateFormatter.formatPartialDate(
            locale = Locale.getDefault(),
            day = day,
            month = month,
            year = year
        )
    }

    /**
     * Each of these three mappers delegates to the matching mapper for its fragment kind. All
     * three return BookList, which is what lets the elvis chain in loadAuthorWorks mix the three
     * formats.
     */
    private fun TextbookItemsFragment.mapBooks(): BookList = BookMappers.toBookPage(this)

    private fun AudiobookItemsFragment.mapAudiobooks(): BookList = BookMapper.toCollectionPage(this)

    private fun ComicbookItemsFragment.mapComicbooks(): BookList = ComicMappers.toComicPage(this)

    companion object {
        // Used as the step for both queries, so the first page in loadAuthor and every later page
        // in loadAuthorWorks hold the same maximum number of items.
        private const val PAGE_SIZE = 20
    }
}
