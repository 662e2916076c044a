/*
 * Checks that SyncV3BookProviderImpl.getBook builds a Book2, with its text-book reading progress,
 * from a stored BookComposite, and returns null for an unknown uuid. fake makes proxies that
 * answer only the named methods. The provider is wired with real stores and mappers over such
 * proxies, so only the ItemSource lookup and clearAccessRestrictions can answer; any other call
 * fails with its method name.
 */
package app.progress.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book
import app.book.model.Book2
import app.book.model.ContentAccessProvider
import app.composite.BookDao
import app.library.data.ContentRemoteSource
import app.nullsafety.EncryptedFileManager
import app.sync.reading.BookProgressEntity
import app.sync.serial.SerialSyncErrorReporter
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.remote.store.BookRemoteStore
import com.lanvivan.data.sync.reading.ProgressSource
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quote.dao.BookComposite
import quote.dao.ItemSource
import sync.progress.analytics.SyncProgressAnalytics
import transaction.TransactionRunner

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SyncV3BookProviderImplTest {

    /**
     * Maps each method name to a handler that receives the call's arguments, or an empty array for
     * calls without parameters. A method not listed throws, and with no pairs every call does.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            (byName[m.name] ?: error("not asked: ${m.name}")).invoke(args ?: emptyArray())
        } as T
    }

    /**
     * Stored composite: a book entity, a library card, and a progress row at 35 percent, which the
     * first test expects as progressV3.
     */
    private val stored = BookComposite(
        BookEntity(uuid = "book-1", title = "Stored title", sourceType = "html"),
        LibraryCardEntity(uuid = "card-1", state = "reading"),
        BookProgressEntity(
            bookUuid = "book-1", documentUuid = "doc-1", cfiStart = "/6/4!/4/2:0", cfiEnd = "/6/4!/4/2:0",
            percent = 35, timestamp = 1000L, source = ProgressSource.LOCAL_CONSUMPTION,
        ),
    )

    private fun provider(): SyncV3BookProviderImpl {
        // Returns the composite only for book-1 and null for any other uuid, which is what
        // unknownBookIsNull relies on.
        val items = fake<ItemSource>("findItemModel" to { args -> stored.takeIf { args[0] == "book-1" } })
        // Returns its first argument unchanged, so access restrictions pass through as they are.
        val noAccessChange = fake<ContentAccessProvider>("clearAccessRestrictions" to { args -> args[0] })
        val apollo = ApolloClient.Builder().serverUrl("http://localhost/").build()
        return SyncV3BookProviderImpl(
            BookStoreLocal(
                fake(), fake<BookDao>(), items,
                EncryptedFileManager(ApplicationProvider.getApplicationContext(), fake()), fake<TransactionRunner>(),
            ),
            BookRemoteStore(fake()),
            fake<ReadingProgressSyncApi>(),
            fake(),
            BookProgressMapper(SerialSyncErrorReporter(), noAccessChange),
            GraphqlAvailabilityChecker(fake()),
            ContentRemoteSource(apollo),
            SerialSyncErrorReporter(),
            SyncProgressAnalytics(),
            noAccessChange,
        )
    }

    @Test
    fun storedBookComesBackWithItsReadingProgress() {
        val book: Book? = provider().getBook("book-1")

        // Smart cast: throws ClassCastException unless the book is a Book2, and lets the
        // assertions below use Book2 members.
        book as Book2
        assertEquals("book-1", book.uuid)
        assertEquals("Stored title", book.title)
        // progressV3 must be the TextBook variant carrying the stored 35 percent.
        assertEquals(35, (book.progressV3 as ReadingProgress.TextBook).percent)
    }

    @Test
    fun unknownBookIsNull() {
        assertNull(provider().getBook("missing"))
    }
}
