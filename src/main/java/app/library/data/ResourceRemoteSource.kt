/*
 * Runs paged Apollo GraphQL impression queries and turns each page into an ImpressionList holding
 * domain impressions and the next Cursor2. loadResources pages one resource's impressions,
 * loadResourceList pages a user's impressions, and fetchResourceUrl loads a single impression. To
 * page, a caller passes the returned cursor back with the same step.
 */
package app.library.data

import app.book.model.Impression
import app.mapper.BookMapper
import app.mapper.BookMappers
import app.mapper.ComicMappers
import app.mapper.ReadingMapper
import app.queries.BookImpressionsQuery
import app.queries.ImpressionQuery
import app.queries.UserImpressionsQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.lanvivan.core.data.room.repository.ResourceType
import javax.inject.Inject
import sync.progress2.Cursor2

/**
 * Loads impression pages for a resource or a user and maps them to domain impressions.
 */
class ResourceRemoteSource @Inject constructor(private val apolloClient: ApolloClient) {

    suspend fun loadResources(
        uuid: String,
        type: ResourceType,
        cursor: Cursor2,
        step: Int,
    ): ImpressionList {
        // Exactly one of the four flags is true for the given type; AudioBook, for example, gives
        // false, false, true, false. The step and cursor.value arguments are passed through as the
        // paging arguments.
        val data = apolloClient.query(
            BookImpressionsQuery(
                uuid,
                step,
                cursor.value,
                type == ResourceType.TextBook,
                type == ResourceType.TextSerial,
                type == ResourceType.AudioBook,
                type == ResourceType.ComicBook
            )
        ).execute().dataAssertNoErrors

        // Because the when is an expression, it must cover every ResourceType. Each branch reads
        // only the field matching the type, and checkNotNull throws IllegalStateException if that
        // field is absent. The branch then pairs the mapped resource with its impressions page.
        val (res, page) = when (type) {
            ResourceType.TextBook -> {
                checkNotNull(data.textBook).run { Pair(BookMappers.toBookFromItem(availabilitySnippetTextBookFragment), impressions.impressionsWithoutBookFragment) }
            }
            ResourceType.TextSerial -> {
                checkNotNull(data.textSerial).run {
                    Pair(
                        BookMappers.toBookFromRecord(availabilitySnippetTextSerialFragment),
                        impressions.impressionsWithoutBookFragment
                    )
                }
            }
            ResourceType.AudioBook -> {
                checkNotNull(data.audioBook).run { Pair(BookMapper.toBookSummary(availabilitySnippetAudioBookFragment), impressions.impressionsWithoutBookFragment) }
            }
            ResourceType.ComicBook -> {
                checkNotNull(data.comicBook).run { Pair(ComicMappers.toComicSummary(availabilitySnippetComicBookFragment), impressions.impressionsWithoutBookFragment) }
            }
        }
        // Every impression on the page is mapped with the same res, so all items share one
        // resource summary and no impression is dropped.
        val items =
            page.page.map { ReadingMapper.toBookItemFor(it.impressionWithoutBookFragment, res) }

        // Cursor2.of wraps the cursor returned with the page; passing it back in the next call
        // continues from there.
        return ImpressionList(items, Cursor2.of(page.cursor))
    }

    suspend fun fetchResourceUrl(uuid: String): Impression {
        val data = apolloClient.query(ImpressionQuery(uuid)).execute().dataAssertNoErrors
        // A null mapping throws IllegalStateException here, whereas loadResourceList drops such
        // impressions with mapNotNull.
        return data.impression.impressionFragment.run { checkNotNull(ReadingMapper.toBookItem(this)) }
    }

    suspend fun loadResourceList(
        userId: String?,
        cursor: Cursor2,
        step: Int,
    ): ImpressionList {
        // A null userId becomes Optional.Absent, so the variable is left out of the query instead
        // of being sent as null.
        val data = apolloClient.query(UserImpressionsQuery(Optional.presentIfNotNull(userId), step, cursor.value)).execute().dataAssertNoErrors
        return data.user.impressions.impressionsFragment.run {
            ImpressionList(page.mapNotNull { ReadingMapper.toBookItem(it.impressionFragment) }, Cursor2.of(this.cursor))
        }
    }

}

/**
 * One page of impressions, with the cursor of the page after it.
 */
data class ImpressionList(
    val items: List<Impression>,
    val cursor: Cursor2,
)
