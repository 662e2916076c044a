/*
 * Loads an author's published works through a GraphQL publisher query and maps the returned
 * relations into book, audiobook and comicbook lists. loadAuthorWorks fetches the first page of
 * every media type along with the publisher details, groups them through mapContributions, then
 * appends series groups from the lazily injected AuthorRepository. findAuthorUuid pages through
 * one media type at a time, choosing the relation flags from the ResourceType. Both requests use
 * PAGE_SIZE as the step.
 */
package com.lanvivan.core.data.room.repository.author

import com.lanvivan.core.model.AudiobookAuthorWorks
import com.lanvivan.core.model.BookAuthorWorks
import com.lanvivan.core.model.ComicbookAuthorWorks
import com.lanvivan.core.model.SeriesAuthorWorks
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.AuthorWorksBase
import com.lanvivan.core.model.ResourceType
import dagger.Lazy
import app.book.model.AuthorWithWorks
import app.graphql.GraphQlClient
import graphql.hasErrorCode
import javax.inject.Inject
import app.mapper.BookMapper
import app.mapper.BookMappers
import app.mapper.ComicMappers
import app.mapper.PublisherMapper
import sync.progress2.BookList
import sync.progress2.Cursor2
import paging.emptyPage
import app.queries.PublisherQuery

/**
 * AuthorRepository is wrapped in Lazy, so it is only resolved when get() runs in loadAuthorWorks.
 */
class AuthorWorksRepository2 @Inject constructor(
    private val apollo: GraphQlClient,
    private val authorRepository: Lazy<AuthorRepository>
) {

    suspend fun loadAuthorWorks(authorUuid: String): AuthorWithWorks? {
        val response = apollo.query(
            PublisherQuery(
                uuid = authorUuid,
                cursor = Cursor2.Start.value,
                step = PAGE_SIZE,
                includePublisher = true,
                includeBookRelations = true,
                includeAudiobookRelations = true,
                includeComicbookRelations = true,
            )
        ).execute()
        // The NOT_FOUND check runs before dataAssertNoErrors is read, so a missing author returns
        // null instead of going through the assertion.
        if (response.hasErrorCode("NOT_FOUND")) {
            return null
        }
        // Returns null when the publisher or its fragment is absent, even if relations came back.
        val publisher = response.dataAssertNoErrors.publisher?.fullPublisherFragment
            ?.let { PublisherMapper.toPublisher(it) } ?: return null
        val relations = response.dataAssertNoErrors.publisher?.relations ?: return null

        val contributions = mapContributions(relations)
        // Only the series works are taken from this sample; books, audiobooks and comics come from
        // the query above.
        val worksSample = authorRepository.get().fetchGroupedWorks(authorUuid)

        return AuthorWithWorks(
            author = publisher,
            works = contributions + worksSample.filterIsInstance<SeriesAuthorWorks>()
        )
    }

    /**
     * Returns one page of the author's works of a single type, starting at cursor.
     */
    suspend fun findAuthorUuid(
        // books, audiobooks or comicbooks
        authorUuid: String,
        cursor: Cursor2,
        resourceType: ResourceType
    ): BookList {
        // Only the flag matching resourceType is true and publisher details are skipped, so
        // normally just one relation list is populated.
        val response = apollo.query(
            PublisherQuery(
                uuid = authorUuid,
                cursor = cursor.value,
                step = PAGE_SIZE,
                includePublisher = false,
                includeBookRelations = resourceType == ResourceType.BOOK,
                includeAudiobookRelations = resourceType == ResourceType.AUDIOBOOK,
                includeComicbookRelations = resourceType == ResourceType.COMICBOOK
            )
        ).execute()
        // A missing publisher or relations yields an empty page rather than null.
        val relations = response.dataAssertNoErrors.publisher?.relations ?: return emptyPage()
        // The first present page wins: books, then audiobooks, then comicbooks
        return relations.books?.textbookItemsFragment?.let { BookMappers.toBookPage(it) }
            ?: relations.audiobooks?.audiobookItemsFragment?.let { BookMapper.toCollectionPage(it) }
            ?: relations.comicbooks?.comicbookItemsFragment?.let { ComicMappers.toComicPage(it) }
            ?: emptyPage()
    }

    /**
     * Each relation maps to a page, or to an empty page when absent, and filterIsInstance keeps
     * only items of the expected class. Groups whose authors list is empty are removed, so the
     * result holds at most three groups.
     */
    private fun mapContributions(data: PublisherQuery.Relations): List<AuthorWorksBase> {
        return listOf(
            BookAuthorWorks(
                items = (data.books?.textbookItemsFragment?.let { BookMappers.toBookPage(it) } ?: emptyPage()).filterIsInstance<Book2>(),
                role = AuthorWorks.Role.PUBLISHER
            ),
            AudiobookAuthorWorks(
                items = (data.audiobooks?.audiobookItemsFragment?.let { BookMapper.toCollectionPage(it) }
                    ?: emptyPage()).filterIsInstance<Audiobook>(),
                role = AuthorWorks.Role.PUBLISHER
            ),
            ComicbookAuthorWorks(
                items = (data.comicbooks?.comicbookItemsFragment?.let { ComicMappers.toComicPage(it) } ?: emptyPage()).filterIsInstance<Comicbook>(),
                role = AuthorWorks.Role.PUBLISHER
            ),
        ).filter { it.authors.isNotEmpty() }
    }

    companion object {
        /**
         * Sent as the query step for both the first page and later cursor pages.
         */
        private const val PAGE_SIZE: Int = 20
    }
}
