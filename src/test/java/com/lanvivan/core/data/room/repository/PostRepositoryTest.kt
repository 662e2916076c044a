/*
 * Checks how PostRepository.deletePost treats server errors. The BookshelvesRestApi proxy records
 * each post id it is asked to delete and answers with a given Completable. A 404 must end in
 * completion, while a 500 must reach the subscriber with its code intact. The FlagsManager proxy
 * throws on any call, so any flags lookup during a delete would surface as an error.
 */
package com.lanvivan.core.data.room.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.library.data.BookshelfPostsFetcher
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.local.store.BookshelfStoreLocal
import com.lanvivan.core.data.remote.rest.BookshelvesRestApi
import com.lanvivan.core.data.remote.store.PostRemoteStore
import com.lanvivan.database.LanvivanRoomDatabase
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import java.lang.reflect.Proxy
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PostRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit creates a new instance for each test, so each test gets its own in-memory database,
     * closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
    private val apollo = ApolloClient.Builder().serverUrl("http://localhost/").build()

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Passes the method name and the raw args, which are null for methods without parameters.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    private fun repository(deleteAnswer: rx.Completable, deleted: MutableList<String>): PostRepository {
        val api = proxy<BookshelvesRestApi> { name, args ->
            check(name == "deletePost") { "not asked: $name" }
            deleted += args!![0] as String
            deleteAnswer
        }
        val flags = proxy<FlagsManager> { name, _ -> error("not asked: $name") }
        return PostRepository(
            BookshelfStoreLocal(db.publisherDao()),
            PostRemoteStore(api, apollo),
            BookshelfPostsFetcher(apollo),
            GraphqlAvailabilityChecker(flags),
        )
    }

    /**
     * An HttpException with the given status and an empty body.
     */
    private fun httpError(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody(null)))

    @Test
    fun deletingAPostAlreadyGoneCompletes() {
        val deleted = mutableListOf<String>()
        // The 404 counts as already deleted: the Completable must complete, and the delete was
        // still asked exactly once for "post-1".
        repository(rx.Completable.error(httpError(404)), deleted).deletePost("post-1").test().assertComplete()
        assertEquals(listOf("post-1"), deleted)
    }

    @Test
    fun anotherServerErrorReachesTheCaller() {
        val observer = repository(rx.Completable.error(httpError(500)), mutableListOf()).deletePost("post-1").test()
        observer.assertError(HttpException::class.java)
        // The error is passed on unchanged, keeping code 500.
        assertEquals(500, (observer.errors().single() as HttpException).code())
    }
}
