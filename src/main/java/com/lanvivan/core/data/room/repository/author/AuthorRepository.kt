/*
 * Loads an author's profile, details and works, and serves paged lists of their series,
 * audiobooks, books and comicbooks wrapped in RxJava 2 Singles. Series always come from the REST
 * API, which takes a page number. The three work lists take one of two routes, chosen by
 * GraphqlAvailabilityChecker each time a list method is called. One route uses the REST API and
 * maps each item separately, logging and dropping items that fail to convert. The other uses two
 * works repositories and a CursorStore that keeps a cursor for each offset and each (uuid, role,
 * resource type) key list.
 */
package com.lanvivan.core.data.room.repository.author

import com.lanvivan.common.mapNotNullSafely
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.AuthorMapper
import com.lanvivan.core.data.mapper.AuthorWorksMapper
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.rest.AuthorRestApi
import com.lanvivan.core.data.remote.results.AudiobooksResult
import com.lanvivan.core.data.remote.results.BooksResult
import com.lanvivan.core.data.remote.results.ComicbooksResult
import com.lanvivan.core.data.remote.results.ListSeriesResult
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.ResourceType
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import app.mapper.PersonMapper
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import app.mapper2.toSeries
import com.lanvivan.core.model.Audiobook
import app.book.model.Book2
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.Series
import network.checkOnSuccess
import sync.progress2.CursorStore
import sync.progress2.PagedList
import paging.of
import app.queries.PersonQuery
import interop.toV2Single

/**
 * Every method takes the author's uuid; for the PUBLISHER role the work-list methods treat it as a
 * publisher's uuid.
 */
class AuthorRepository @Inject constructor(
    private val restApi: AuthorRestApi,
    private val apollo: ApolloClient,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val personRepository: AuthorWorksRepository,
    private val publisherRepository: AuthorWorksRepository2
) {

    /**
     * Shared by the three work-list methods; the resource type in each key list keeps their
     * cursors apart. Entries last as long as this repository instance.
     */
    private val cache = CursorStore()

    /**
     * Returns null when the REST response or its author field is null; otherwise maps the author
     * to the domain model.
     */
    suspend fun fetchAuthor(uuid: String) = restApi.getAuthor(uuid)?.author?.let(AuthorMapper::toDomain)

    /**
     * REST only; there is no GraphQL branch for series. The offset argument is sent as the page
     * parameter.
     */
    fun getAuthorSeries(uuid: String, role: AuthorWorks.Role, offset: Int): Single<PagedList<Series>> {
        return restApi.getAuthorSeries(
            uuid = uuid,
            role = role.let(AuthorWorksMapper::roleToString),
            page = offset,
            perPage = DEFAULT_PAGE_SIZE
        )
            .checkOnSuccess()
            .toV2Single()
            .map (ListSeriesResult::series)
            .map (::mapSeriesSafely)
    }

    /**
     * Requests each group with perPage set to GROUPED_WORKS_COUNT (10); a null response yields an
     * empty list rather than an error.
     */
    suspend fun fetchGroupedWorks(uuid: String): List<AuthorWorks<*>> {
        val groupedWorks = restApi.getAuthorGroupedWorks(
            uuid = uuid,
            perPage = GROUPED_WORKS_COUNT
        )?.groupedWorks.orEmpty()
        // groups without any works are dropped
        val works = groupedWorks.let(AuthorWorksMapper::toDomainList).filter { it.authors.isNotEmpty() }
        // The count difference covers everything lost in mapping and filtering. For example, 5 raw
        // groups of which 2 are dropped leaves 3 works and logs "filtered 2 elements".
        val size = groupedWorks.size
        if (size != works.size) {
            val priority = Logger.Priority.WARNING
            // The message is built and logged only when WARNING is at or above Logger.minPriority.
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    "logFiltered()",
                    "filtered ${size - works.size} elements of type ${AuthorWorks::class}",
                    null
                )
            }
        }
        return works
    }

    /**
     * Uses the Apollo GraphQL client whether or not the availability flag is set; returns null
     * when the response carries no data.
     */
    suspend fun fetchAuthorDetails(uuid: String) = apollo.query(PersonQuery(uuid)).execute().data?.let(PersonMapper::toPersonOrNull)

    // items that fail to map are logged and skipped
    private fun mapSeriesSafely(items: List<SeriesModel>): PagedList<Series> {
        // A throwing conversion is caught, logged at ERROR when that priority passes the minimum,
        // and turned into null, so mapNotNull leaves the item out.
        val series = items.mapNotNull { item ->
            try {
                item.toSeries()
            } catch (e: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $item", e)
                }
                null
            }
        }
        // The flag comes from the raw item count, not the mapped count. If 20 items arrive and 2
        // fail to map, 18 series are returned and the flag is still true because 20 ==
        // DEFAULT_PAGE_SIZE.
        return series.of(items.size == DEFAULT_PAGE_SIZE)
    }

    /**
     * The availability flag is read when this method is called, not when the Single is subscribed;
     * the rxSingle block runs only on subscription.
     */
    fun getAuthorAudiobooks(uuid: String, role: AuthorWorks.Role, offset: Int): Single<PagedList<Audiobook>> {
        return if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            rxSingle {
                // The subject is the fixed class Audiobook::class, so this always yields
                // ResourceType.AUDIOBOOK. The same block in the book and comicbook methods picks
                // BOOK and COMICBOOK.
                val resourceType = when (Audiobook::class) {
                    Book2::class -> ResourceType.BOOK
                    Audiobook::class -> ResourceType.AUDIOBOOK
                    else -> ResourceType.COMICBOOK
                }
                // Role and resource type are part of the key, so an author's audiobooks as one
                // role never reuse the cursor of another role or list.
                val keys = listOf(uuid, role, resourceType)
                val cursor = cache.getCursor(offset, keys)
                // Publishers go through findAuthorUuid, which takes no role. Every other role goes
                // to loadAuthorWorks with the role passed on.
                val result = if (role == AuthorWorks.Role.PUBLISHER) {
                    // uuid is of publisher
                    publisherRepository.findAuthorUuid(uuid, cursor, resourceType)
                } else {
                    // uuid is of author
                    personRepository.loadAuthorWorks(uuid, cursor, role, resourceType)
                }
                // Records the returned cursor under this offset and key list in the shared store
                // that getCursor reads from.
                cache.putCursor(offset, result.cursor, keys)

                // Any non-audiobook items in the result are discarded here, so a page can be
                // shorter than what the repository returned. Paging ends according to
                // result.cursor.isEnd, not the page length.
                val audiobooks = result.filterIsInstance<Audiobook>()
                audiobooks.of(result.cursor.isEnd)
            }
        } else {
            // REST fallback: the offset is sent as a page number, with a fixed page size of 20.
            restApi.getAuthorAudiobooks(
                uuid = uuid,
                role = role.let(AuthorWorksMapper::roleToString),
                page = offset,
                perPage = DEFAULT_PAGE_SIZE
            ).checkOnSuccess()
                .toV2Single()
                .map(AudiobooksResult::audiobooks)
                .map(::mapAudiobooksSafely)
        }
    }

    /**
     * Same per-item recovery as mapSeriesSafely, using ModelMapper.toAudiobook; for example, 20
     * raw items with 1 bad one gives 19 audiobooks and a true flag.
     */
    private fun mapAudiobooksSafely(items: List<AudiobookModel>): PagedList<Audiobook> {
        val audiobooks = items.mapNotNull { audiobook ->
            try {
                ModelMapper.toAudiobook(audiobook)
            } catch (e: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $audiobook", e)
                }
                null
            }
        }
        return audiobooks.of(items.size == DEFAULT_PAGE_SIZE)
    }

    /**
     * Mirrors getAuthorAudiobooks, but with BOOK as the resource type, Book2 filtering, and REST
     * getAuthorBooks as the fallback.
     */
    fun getAuthorBooks(uuid: String, role: AuthorWorks.Role, offset: Int): Single<PagedList<Book2>> {
        return if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            rxSingle {
                // With the fixed subject Book2::class, this always picks ResourceType.BOOK.
                val resourceType = when (Book2::class) {
                    Book2::class -> ResourceType.BOOK
                    Audiobook::class -> ResourceType.AUDIOBOOK
                    else -> ResourceType.COMICBOOK
                }
                val keys = listOf(uuid, role, resourceType)
                val cursor = cache.getCursor(offset, keys)
                val result = if (role == AuthorWorks.Role.PUBLISHER) {
                    // uuid is of publisher
                    publisherRepository.findAuthorUuid(uuid, cursor, resourceType)
                } else {
                    // uuid is of author
                    personRepository.loadAuthorWorks(uuid, cursor, role, resourceType)
                }
                cache.putCursor(offset, result.cursor, keys)

                // Keeps only Book2 instances from the repository result.
                val books = result.filterIsInstance<Book2>()
                books.of(result.cursor.isEnd)
            }
        } else {
            restApi.getAuthorBooks(
                uuid = uuid,
                role = role.let(AuthorWorksMapper::roleToString),
                page = offset,
                perPage = DEFAULT_PAGE_SIZE
            ).checkOnSuccess()
                .toV2Single()
                .map(BooksResult::books)
                .map(::mapBooksSafely)
        }
    }

    /**
     * Drops BookModel items whose ModelMapper.toBook conversion throws; the flag still depends on
     * the raw count reaching 20.
     */
    private fun mapBooksSafely(items: List<BookModel>): PagedList<Book2> {
        val books = items.mapNotNull { book ->
            try {
                ModelMapper.toBook(book)
            } catch (e: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $book", e)
                }
                null
            }
        }
        return books.of(items.size == DEFAULT_PAGE_SIZE)
    }

    /**
     * Mirrors getAuthorAudiobooks for comicbooks, using the COMICBOOK resource type and REST
     * getAuthorComicbooks as the fallback.
     */
    fun getAuthorComicbooks(uuid: String, role: AuthorWorks.Role, offset: Int): Single<PagedList<Comicbook>> {
        return if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            rxSingle {
                // Comicbook::class matches neither listed class, so the else branch gives
                // ResourceType.COMICBOOK.
                val resourceType = when (Comicbook::class) {
                    Book2::class -> ResourceType.BOOK
                    Audiobook::class -> ResourceType.AUDIOBOOK
                    else -> ResourceType.COMICBOOK
                }
                val keys = listOf(uuid, role, resourceType)
                val cursor = cache.getCursor(offset, keys)
                val result = if (role == AuthorWorks.Role.PUBLISHER) {
                    // uuid is of publisher
                    publisherRepository.findAuthorUuid(uuid, cursor, resourceType)
                } else {
                    // uuid is of author
                    personRepository.loadAuthorWorks(uuid, cursor, role, resourceType)
                }
                cache.putCursor(offset, result.cursor, keys)

                // Keeps only Comicbook instances; other item types in the result are dropped.
                val comicbooks = result.filterIsInstance<Comicbook>()
                comicbooks.of(result.cursor.isEnd)
            }
        } else {
            restApi.getAuthorComicbooks(
                uuid = uuid,
                role = role.let(AuthorWorksMapper::roleToString),
                page = offset,
                perPage = DEFAULT_PAGE_SIZE
            ).checkOnSuccess()
                .toV2Single()
                .map(ComicbooksResult::comicbooks)
                .map(::mapComicbooksSafely)
        }
    }

    /**
     * Drops ComicbookModel items whose conversion throws, logging each failure when ERROR passes
     * the minimum priority.
     */
    private fun mapComicbooksSafely(items: List<ComicbookModel>): PagedList<Comicbook> {
        val comicbooks = items.mapNotNull { item ->
            try {
                ModelMapper.toComicbook(item)
            } catch (e: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $item", e)
                }
                null
            }
        }
        return comicbooks.of(items.size == DEFAULT_PAGE_SIZE)
    }

    companion object {
        /**
         * Sent as perPage to every paged REST call and compared with the raw item count to set
         * each REST page's flag.
         */
        private const val DEFAULT_PAGE_SIZE = 20
        /**
         * Sent as perPage only by fetchGroupedWorks.
         */
        private const val GROUPED_WORKS_COUNT = 10
    }
}
