package com.lanvivan.core.data.room.repository.author

import com.lanvivan.core.model.AuthorAudiobookWorks
import com.lanvivan.core.model.AuthorBookWorks
import com.lanvivan.core.model.AuthorComicbookWorks
import com.lanvivan.core.model.AuthorOtherWorks
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.AuthorWorksBase
import com.lanvivan.core.model.ResourceType
import dagger.Lazy
import app.book.model.AuthorWithWorks
import graphql.GraphQlClient
import javax.inject.Inject
import app.mapper.BookMapper
import app.mapper.BookMappers
import app.mapper.ComicMappers
import app.mapper.PublisherMapper
import sync.progress2.BookList
import sync.progress2.Cursor2
import paging.emptyPage
import app.queries.PublisherQuery
import responses.ResponseErrors

class AuthorWorksRepository2 @Inject constructor(
    private val apollo: GraphQlClient,
    private val authorRepository: Lazy<AuthorRepository>
) {

    suspend fun loadAuthorWorks(authorUuid: String): AuthorWithWorks? {
        // The initial cursor loads the first PAGE_SIZE items of every work type together with the
        // publisher itself.
        val response = apollo.query(
            PublisherQuery(
                uuid = authorUuid,
                cursor = Cursor2.Initial.value,
                pageSize = PAGE_SIZE,
                withPublisher = true,
                withBooks = true,
                withAudiobooks = true,
                withComicbooks = true,
            )
        ).execute()
        // A NOT_FOUND error code means no such author, so null is returned here before
        // dataAssertNoErrors is read below.
        if (ResponseErrors.hasErrorCode(response, "NOT_FOUND")) {
            return null
        }
        // Both the publisher and its relations must be present; if either is missing the whole
        // result is null.
        val publisher = response.dataAssertNoErrors.publisher?.fullPublisherFragment
            ?.let { PublisherMapper.toPublisher(it) } ?: return null
        val relations = response.dataAssertNoErrors.publisher?.relations ?: return null

        val contributions = mapContributions(relations)
        // Only AuthorOtherWorks are taken from this sample; books, audiobooks and comics come from
        // the query above.
        val worksSample = authorRepository.get().loadWorks(authorUuid)

        return AuthorWithWorks(
            author = publisher,
            items = contributions + worksSample.filterIsInstance<AuthorOtherWorks>()
        )
    }

    suspend fun findAuthorUuid(
        // books, audiobooks or comicbooks
        authorUuid: String,
        cursor: Cursor2,
        resourceType: ResourceType
    ): BookList {
        // Only the relation matching resourceType is requested, so normally one of the pages below
        // is present.
        val response = apollo.query(
            PublisherQuery(
                uuid = authorUuid,
                cursor = cursor.value,
                pageSize = PAGE_SIZE,
                withPublisher = false,
                withBooks = resourceType == ResourceType.BOOK,
                withAudiobooks = resourceType == ResourceType.AUDIOBOOK,
                withComicbooks = resourceType == ResourceType.COMICBOOK
            )
        ).execute()
        // With no publisher relations the caller gets an empty page rather than an error.
        val relations = response.dataAssertNoErrors.publisher?.relations ?: return emptyPage()
        // The first present page wins: books, then audiobooks, then comicbooks
        return relations.books?.textbookItemsFragment?.let { BookMappers.toBookPage(it) }
            ?: relations.audiobooks?.audiobookItemsFragment?.let { BookMapper.toCollectionPage(it) }
            ?: relations.comicbooks?.comicbookItemsFragment?.let { ComicMappers.toComicPage(it) }
            ?: emptyPage()
    }

    /**
     * Always builds one entry per type (books, audiobooks, comicbooks), each with role PUBLISHER
     * and an empty page when that relation is absent, then drops entries whose authors list is
     * empty.
     */
    private fun mapContributions(data: PublisherQuery.Relations): List<AuthorWorksBase> {
        return listOf(
            AuthorBookWorks(
                works = data.books?.textbookItemsFragment?.let { BookMappers.toBookPage(it) } ?: emptyPage(),
                role = AuthorWorks.Role.PUBLISHER
            ),
            AuthorAudiobookWorks(
                audiobooks = data.audiobooks?.audiobookItemsFragment?.let { BookMapper.toCollectionPage(it) }
                    ?: emptyPage(),
                role = AuthorWorks.Role.PUBLISHER
            ),
            AuthorComicbookWorks(
                comics = data.comicbooks?.comicbookItemsFragment?.let { ComicMappers.toComicPage(it) } ?: emptyPage(),
                role = AuthorWorks.Role.PUBLISHER
            ),
        ).filter { it.authors.isNotEmpty() }
    }

    companion object {
        /**
         * Page size shared by the first load and later pages.
         */
        private const val PAGE_SIZE: Int = 20
    }
}
