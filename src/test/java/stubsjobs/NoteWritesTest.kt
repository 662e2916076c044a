/*
 * Drives the app's REST stores and repository against a local server, through a Retrofit client
 * made with the app's own builder and Gson. Every request is stamped with the reader's Auth-Token
 * header. Each test writes through one API and reads the result back through the same or a related
 * one: a quote through the book's quote list, a bookmark through the sync feed, an impression
 * through the book's emotion ratings, and a comment through the comment list and the quote's
 * count. The server starts on port 0, so the system picks a free port. The base URL is built from
 * server.address.port only after the server has started.
 */
package stubsjobs

import app.network.NetworkModule
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.remote.rest.BookmarkRestApi
import com.lanvivan.core.data.remote.rest.ImpressionRestApi
import com.lanvivan.core.data.remote.rest.QuoteRestApi
import com.lanvivan.core.data.remote.rest.SyncRestApi
import com.lanvivan.core.data.remote.results.BookmarksResult
import com.lanvivan.core.data.remote.store.BookmarkStore
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote
import com.lanvivan.core.data.remote.store.QuoteStore
import com.lanvivan.core.data.remote.store.RemoteParams
import com.lanvivan.core.data.remote.store.SyncStateStore
import com.lanvivan.core.data.repository.ActivityRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The reader's quotes, bookmarks, impressions and comments written through the app's stores are kept where later reads see them. */
class NoteWritesTest {

    private val rest = RestStandIn.fromResources()
    /**
     * Port 0 lets tests run side by side without clashing. The real port is read back when the
     * Retrofit client is built below.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(0).also { rest.serveOn(it) }

    // The app's own Retrofit builder and Gson, signed in as the reader.
    private val retrofit = NetworkModule().provideBaseRetrofitBuilder(
        OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Auth-Token", "reader-token").build()) },
        NetworkModule().provideGson(),
    ).baseUrl("http://127.0.0.1:${server.address.port}/").build()

    @After
    fun stop() {
        server.stop(0)
    }

    @Test
    fun aCreatedQuoteIsAmongTheBooksQuotes() {
        val store = QuoteStore(retrofit.create(QuoteRestApi::class.java))

        // toBlocking().value() blocks until the server answers and returns the created quote with
        // its server-assigned uuid.
        val created = store.createQuote("b-salt", QuoteModel.Dto("Salt is patient.", null, "epubcfi(/6/2!/4/2)", 3, false, 55))
            .toBlocking().value()
        // Filtering by the new uuid makes the check independent of the quotes already in the data.
        // The expected login "reader" shows the server attributes the quote to the token's user.
        val quotes = runBlocking { store.fetchBookQuotes("b-salt", false, 1, 20) }

        assertEquals(listOf("reader"), quotes.filter { it.uuid == created.uuid }.map { it.creator?.login })
    }

    @Test
    fun aCreatedBookmarkSyncsAndADeletedOneSyncsAsRemoved() {
        val store = BookmarkStore(retrofit.create(BookmarkRestApi::class.java))
        val sync = SyncStateStore(retrofit.create(SyncRestApi::class.java))
        // The name, result class and property getter tell the sync store which item list to pull
        // out of the sync response.
        val bookmarks = RemoteParams("bookmarks", BookmarksResult::class.java, BookmarksResult::bookmarks)

        val created = store.createBookmark("b-salt", UserBookmarkModel.Dto("epubcfi(/6/4!/4/2)", "Chapter two", 30)).blockingGet()
        // Counting from change 0 returns every bookmark change. Exactly one item is expected, so
        // the data holds no other bookmark changes.
        val afterCreate = runBlocking { sync.fetchItemsFrom(0, bookmarks) }
        store.deleteBookmark(created.uuid).blockingAwait()
        // Asking from the creation's changesCount leaves out the creation itself. For example, if
        // the create was change n, only the later delete comes back, as the same uuid marked
        // removed.
        val afterDelete = runBlocking { sync.fetchItemsFrom(created.changesCount, bookmarks) }

        assertEquals(listOf("b-salt" to false), afterCreate.map { it.bookUuid to it.isRemoved })
        assertEquals(listOf(created.uuid to true), afterDelete.map { it.uuid to it.isRemoved })
    }

    @Test
    fun anImpressionsEmotionsCountInTheWorksRatings() {
        val store = ImpressionStoreRemote(retrofit.create(ImpressionRestApi::class.java))

        store.createBookImpression("b-salt", ImpressionModel.Dto("Quiet and salty.", listOf("sadness", "joy"))).toBlocking().value()
        // The list must come back in exactly this order for the comparison below to pass.
        val ratings = store.fetchBookEmotionRatings("b-salt").toBlocking().value()

        // The data's impression carries joy and thumbsup; the new one joy and sadness.
        assertEquals(listOf("joy" to 2, "sadness" to 1, "thumbsup" to 1), ratings.map { it.emotion.name to it.count })
    }

    @Test
    fun aCommentOnAQuoteIsListedAndCounted() {
        val activity = ActivityRepository(retrofit.create(ActivityRestApi::class.java))

        activity.createComment(ActivityRepository.ResourceType.QUOTE, "q-salt-2", "Knots indeed.", null).toBlocking().value()
        val comments = activity.getComments(ActivityRepository.ResourceType.QUOTE, "q-salt-2", 1, 20).toBlocking().value()
        // The quote is fetched again so the count comes from the server after the comment. An
        // expected value of 1 means q-salt-2 had no comments in the data.
        val quote = runBlocking { QuoteStore(retrofit.create(QuoteRestApi::class.java)).fetchQuote("q-salt-2") }

        assertEquals(listOf("Knots indeed." to "reader"), comments.list.map { it.content to it.creator.login })
        assertEquals(1, quote.commentsCount)
    }
}
