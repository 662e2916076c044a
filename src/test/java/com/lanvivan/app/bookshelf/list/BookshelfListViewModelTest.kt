/*
 * Drives the bookshelf list view model over a real repository. The repository sits on an in-memory
 * Room database and a REST API built as a dynamic proxy that records each call. Both use cases get
 * Schedulers.immediate(), so loadMore() finishes before it returns and currentState can be read at
 * once. The test loads one section page and checks the titles and the end-of-list flags. It then
 * checks that a second loadMore asks the API for nothing more.
 */
package com.lanvivan.app.bookshelf.list

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.bookshelf.usecase.FollowBookshelfUsecase
import app.bookshelf.usecase.GetBookshelvesUsecase
import com.apollographql.apollo3.ApolloClient
import com.github.terrakok.cicerone.Router
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.local.store.BookshelfStoreLocal
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.rest.BookshelvesRestApi
import com.lanvivan.core.data.remote.results.BookshelvesResult
import com.lanvivan.core.data.remote.store.PostRemoteStore
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.database.LanvivanRoomDatabase
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.feature.main.api.MainScreen
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Single
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookshelfListViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a shelf as the API returns it. Only uuid and title vary between shelves; every other
     * field has a fixed value.
     */
    private fun model(uuid: String, title: String) = BookshelfModel(
        uuid = uuid, title = title, annotation = null, cover = null, followersCount = 3, booksCount = 5,
        postsCount = 5, following = false, editable = false, lastDocumentAt = 0, state = "published",
        creator = null, authors = null, notificationsEnabled = false, createdAt = null, resourceCreators = null,
        availability = null, ageRestriction = null,
    )

    @Test
    fun aSectionsShelvesLoadIntoTheListAndAShortPageEndsIt() {
        // Each API call is recorded as "name([args])", so the test can assert the exact URL, page
        // and page size requested.
        val asked = mutableListOf<String>()
        val api = Proxy.newProxyInstance(
            BookshelvesRestApi::class.java.classLoader, arrayOf(BookshelvesRestApi::class.java)
        ) { _, method, args ->
            asked += "${method.name}(${args.toList()})"
            // Only getBookshelvesByUrl gets an answer, with two shelves. Any other method throws,
            // so an unexpected call fails the test.
            when (method.name) {
                "getBookshelvesByUrl" -> Single.just(BookshelvesResult(listOf(model("s1", "Classics"), model("s2", "Poetry"))))
                else -> error("not asked: ${method.name}")
            }
        } as BookshelvesRestApi
        // Opened in memory, so nothing outlives the test; the finally block closes it even when an
        // assertion fails.
        val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
        try {
            val repository = BookshelfRepository(
                BookshelfStoreLocal(db.publisherDao()),
                PostRemoteStore(api, ApolloClient.Builder().serverUrl("http://localhost/").build()),
            )
            // Passed as both schedulers of each use case, so subscription and delivery happen
            // synchronously on the test thread.
            val now = Schedulers.immediate()
            val cache = BookshelfCache()
            val viewModel = BookshelfListViewModel(
                GetBookshelvesUsecase(repository, null, now, now, cache),
                FollowBookshelfUsecase(repository, now, now, cache),
                Router(),
                object : MainScreen {
                    // Fails if the list tries to open the main screen, which no step here should
                    // do.
                    override fun MainScreen(params: MainActivityParams) = error("not opened")
                },
                BookshelfRepository.Params(BookshelfRepository.ListKind.SECTION, url = "https://host/section/shelves"),
            )

            viewModel.loadMore()
            val state = viewModel.currentState
            assertEquals(listOf("Classics", "Poetry"), state.bookshelves.map { it.title })
            // Two shelves are fewer than a full page: the list ends and no further page is asked for.
            assertFalse(state.hasMore)
            assertFalse(state.isLoading)
            viewModel.loadMore()
            // Exactly one call, for page 1 with page size 20. The first page held 2 shelves, fewer
            // than 20, so hasMore turned false and the second loadMore asked for nothing.
            assertEquals(listOf("getBookshelvesByUrl([https://host/section/shelves, 1, 20])"), asked)
        } finally {
            db.close()
        }
    }
}
