/*
 * Runs BookshelfRepository on Robolectric with an in-memory Room database and a reflective proxy
 * for BookshelvesRestApi. The proxy records each called method name with its argument and
 * completes. The test can then check which endpoint each flag change reaches. For
 * setRemoteBookshelfFlag, true and false go to creating and deleting notification options. For
 * setLocalBookshelfFlag, they go to following and unfollowing.
 */
package com.lanvivan.core.data.room.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.local.store.BookshelfStoreLocal
import com.lanvivan.core.data.remote.rest.BookshelvesRestApi
import com.lanvivan.core.data.remote.store.PostRemoteStore
import com.lanvivan.database.LanvivanRoomDatabase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Completable

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookshelfRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `push and follow flags go to the notification-options and followers endpoints`() {
        val calls = mutableListOf<String>()
        // Every proxied method answers a completed Completable, and args.single() throws unless
        // the call has exactly one argument.
        val api = Proxy.newProxyInstance(
            BookshelvesRestApi::class.java.classLoader, arrayOf(BookshelvesRestApi::class.java)
        ) { _, method, args ->
            calls += "${method.name}(${args.single()})"
            Completable.complete()
        } as BookshelvesRestApi
        // The in-memory database only backs BookshelfStoreLocal; its contents are not asserted.
        val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
        try {
            val repository = BookshelfRepository(
                BookshelfStoreLocal(db.publisherDao()),
                PostRemoteStore(api, ApolloClient.Builder().serverUrl("http://localhost/").build()),
            )

            // blockingAwait finishes each call before the next starts, so the recorded order
            // matches the call order.
            repository.setRemoteBookshelfFlag("shelf-1", true).blockingAwait()
            repository.setRemoteBookshelfFlag("shelf-1", false).blockingAwait()
            repository.setLocalBookshelfFlag("shelf-2", true).blockingAwait()
            repository.setLocalBookshelfFlag("shelf-2", false).blockingAwait()

            assertEquals(
                listOf(
                    "createNotificationOptions(shelf-1)", "deleteNotificationOptions(shelf-1)",
                    "followBookshelf(shelf-2)", "unfollowBookshelf(shelf-2)",
                ),
                calls,
            )
        } finally {
            // Closed in finally so the database is released even when the assertion fails.
            db.close()
        }
    }
}
