/*
 * Tests that following a shelf first emits an optimistic copy, then the original again when the
 * request fails, followed by the error. The REST API is a proxy whose every call returns a failing
 * Completable. The repository stores into an in-memory Room database. Both schedulers are
 * immediate, so the whole chain finishes inside subscribe.
 */
package app.bookshelf.usecase

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.book.model.Image2
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.local.store.BookshelfStoreLocal
import com.lanvivan.core.data.remote.rest.BookshelvesRestApi
import com.lanvivan.core.data.remote.store.PostRemoteStore
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.database.LanvivanRoomDatabase
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Completable
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FollowBookshelfUsecaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A published shelf with fixed fields; only the follow state and the follower count vary.
     */
    private fun shelf(following: Boolean, followers: Int) = Bookshelf(
        uuid = "shelf-1", title = "Shelf", annotation = "", cover = Image2(), creator = null, author = null,
        isEditable = false, isFollowing = following, booksCount = 0, postsCount = 0, followersCount = followers,
        lastPostAt = Date(0), state = Bookshelf.State.PUBLISHED, isNotificationsEnabled = false, isPublic = true,
        resourceCreators = null, showcaseNavigations = emptyList(), isPinned = false, settings = null, ageRestriction = null,
    )

    @Test
    fun aFailedFollowShowsTheOptimisticCopyThenRestoresTheShelf() {
        // Any API call returns Completable.error with an IOException "offline".
        val api = Proxy.newProxyInstance(
            BookshelvesRestApi::class.java.classLoader, arrayOf(BookshelvesRestApi::class.java)
        ) { _, _, _ -> Completable.error(IOException("offline")) } as BookshelvesRestApi
        // The in-memory database is thrown away when it is closed.
        val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
        try {
            val repository = BookshelfRepository(
                BookshelfStoreLocal(db.publisherDao()),
                PostRemoteStore(api, ApolloClient.Builder().serverUrl("http://localhost/").build()),
            )
            // With immediate schedulers, emitted and error are filled in by the time subscribe
            // returns.
            val usecase = FollowBookshelfUsecase(repository, Schedulers.immediate(), Schedulers.immediate(), BookshelfCache())
            val original = shelf(following = false, followers = 0)

            val emitted = mutableListOf<Bookshelf>()
            var error: Throwable? = null
            usecase.follow(original, follow = true).subscribe({ emitted += it }, { error = it })

            // The first emission is following=true with 0 + 1 = 1 followers. After the failure,
            // the shelf comes back as following=false with 0 followers.
            assertEquals(listOf(true, false), emitted.map { it.isFollowing })
            assertEquals(listOf(1, 0), emitted.map { it.followersCount })
            // The error still reaches the subscriber after the original shelf has been restored.
            assertTrue(error is IOException)
        } finally {
            // Runs even when an assertion fails, so the database is always closed.
            db.close()
        }
    }
}
