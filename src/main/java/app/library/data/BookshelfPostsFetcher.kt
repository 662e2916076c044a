/*
 * Fetches one page of a bookshelf's posts over GraphQL and turns each returned entry into a Post.
 * fetchPosts builds the query from the bookshelf's uuid, the requested order and the incoming
 * cursor, and runs it. It maps each entry through mapPost and wraps the posts, together with the
 * cursor the server returned, in a PostPage. mapPost depends on resolveContentRef and
 * resourceTypeOf checking the same four fragments, and it drops an entry that carries none of
 * them. The page size is fixed by STEP_SIZE rather than chosen by the caller.
 */
package app.library.data

import app.book.model.Book
import app.book.model.Post
import app.graphql.GraphQlClient
import app.graphql.input.BookshelfPostsParamsInput
import app.mapper.BookMapper
import app.mapper.BookMappers
import app.mapper.ComicMappers
import app.queries.BookshelfPostsQuery
import app.queries.BookshelfPostsQuery.Item
import app.queries.BookshelfPostsQuery.Page
import app.time.TimeUtils
import com.apollographql.apollo3.api.Optional
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.ResourceType
import com.lanvivan.graphql.schema.type.BookshelfOrder
import sync.progress2.PagedList
import paging.of
import sync.progress2.Cursor2
import java.util.Date
import javax.inject.Inject

class BookshelfPostsFetcher @Inject constructor(
    private val client: GraphQlClient
) {
    suspend fun fetchPosts(
        bookshelf: Bookshelf,
        order: PostsOrder,
        cursor: Cursor2
    ): PostPage {
        val query = BookshelfPostsQuery(
            bookshelfUuid = bookshelf.uuid,
            postsParams = BookshelfPostsParamsInput(
                cursor = Optional.presentIfNotNull(cursor.value),
                order = Optional.presentIfNotNull(order.toBookshelfOrder().rawValue),
                step = Optional.presentIfNotNull(STEP_SIZE),
            )
        )
        val response = client.query(query).execute()
        // dataAssertNoErrors makes the call fail when the response carries GraphQL errors, while a
        // missing bookshelf falls through the safe calls below to an empty page.
        val bookshelfData = response.dataAssertNoErrors.bookshelf
        // Null entries and entries that mapPost rejects are skipped, so a page can be shorter than
        // STEP_SIZE; for example, 10 entries with 2 unrecognised items give 8 posts.
        val posts = bookshelfData?.posts?.page.orEmpty().mapNotNull { it?.let { page -> mapPost(page, bookshelf) } }
        val nextCursor = Cursor2.fromString(bookshelfData?.posts?.cursor)
        return PostPage(posts, nextCursor)
    }

    /**
     * Fields the query does not supply are filled locally: the creator comes from the bookshelf,
     * there are no liker avatars, there is no position, and the post counts as synced; createdAt
     * arrives in seconds and is converted to milliseconds.
     */
    private fun mapPost(item: Page, bookshelf: Bookshelf): Post? {
        val contentRef = resolveContentRef(item.item) ?: return null
        val creator = bookshelf.creator
        val resourceType = resourceTypeOf(item.item) ?: return null
        return Post(
            uuid = item.uuid,
            annotation = item.description,
            createdAt = Date(TimeUtils.secondsToMillis(item.createdAt.toLong())),
            isLiked = item.likes.liked,
            likesCount = item.likes.total,
            likerAvatarUrls = emptyList(),
            commentsCount = item.comments.total,
            readersCount = item.followers.total,
            isUnsynced = false,
            book = contentRef,
            creator = creator,
            bookshelf = bookshelf,
            position = null,
            resourceType = resourceType
        )
    }

    private fun resolveContentRef(item: Item): Book? {
        // The first fragment present wins, in this order: text book, text serial, audiobook,
        // comic.
        return item.availabilitySnippetTextBookFragment?.let { BookMappers.toBookFromItem(it) }
            ?: item.availabilitySnippetTextSerialFragment?.let { BookMappers.toBookFromRecord(it) }
            ?: item.availabilitySnippetAudioBookFragment?.let { BookMapper.toBookSummary(it) }
            ?: item.availabilitySnippetComicBookFragment?.let { ComicMappers.toComicSummary(it) }
    }

    private fun resourceTypeOf(item: Item): ResourceType? {
        // The checks follow the same order as resolveContentRef, so the type matches the content
        // that was chosen; text serials are reported as BOOK.
        if (item.availabilitySnippetTextBookFragment != null) return ResourceType.BOOK
        if (item.availabilitySnippetTextSerialFragment != null) return ResourceType.BOOK
        if (item.availabilitySnippetAudioBookFragment != null) return ResourceType.AUDIOBOOK
        if (item.availabilitySnippetComicBookFragment != null) return ResourceType.COMICBOOK
        return null
    }

    private fun PostsOrder.toBookshelfOrder(): BookshelfOrder = when (this) {
        PostsOrder.CREATION_DESC -> BookshelfOrder.DESCENDING
        PostsOrder.CREATION_ASC -> BookshelfOrder.ASCENDING
    }

    companion object {
        /**
         * Number of posts requested per page.
         */
        private const val STEP_SIZE = 10
    }
}

/**
 * One page of a bookshelf's posts, with the cursor of the page after it.
 */
data class PostPage(
    val items: List<Post>,
    val cursor: Cursor2
) {
    /** The page as a paged list: more follow while the cursor points on. */
    fun toPagedList(): PagedList<Post> = items.of(hasNextPage = cursor.hasNext)
}
