/*
 * Checks how SyncV3AudioProvider.fetch merges an audiobook's own progress with what
 * ListeningProgressRepository.syncProgress returns. Repository records each progress sent to
 * syncProgress and answers through a lambda, so each test chooses success, failure or a throw. The
 * provider runs over an empty in-memory Room database, throwing proxies for the mapper, REST API
 * and flags, and an access provider that returns each book unchanged.
 */
package app.listening

import app.analytics15.AudioAnalytics
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.ContentAccessProvider
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.mapper.ContentMapper
import com.lanvivan.core.data.remote.rest.AudiobookRestApi
import com.lanvivan.data.sync.audio.AudioProgressSource
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import app.library.data.ContentRemoteSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.database.LanvivanRoomDatabase

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SyncV3AudioProviderTest {

    /** An empty database: no audiobook is stored locally. */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LanvivanRoomDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Closes the in-memory database after each test. Each test instance builds its own.
     */
    @After
    fun close() = db.close()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not asked: ${m.name}") } as T

    /**
     * getLastAudiobookProgress and sendProgress throw, so a test fails if fetch reaches either of
     * them.
     */
    private class Repository(private val answer: (ListeningProgress) -> Result<ActualProgress>) : ListeningProgressRepository {
        val synced = mutableListOf<ListeningProgress>()
        override suspend fun getLastAudiobookProgress() = error("not asked")
        override suspend fun syncProgress(listeningProgress: ListeningProgress): Result<ActualProgress> {
            synced += listeningProgress
            return answer(listeningProgress)
        }
        override suspend fun sendProgress(progress: AudioProgressRecord) = error("not asked")
    }

    /**
     * Two classes named AudiobookStore are used here: the local one over the Room DAOs and the
     * remote one over the REST API.
     */
    private fun provider(repository: ListeningProgressRepository) = SyncV3AudioProvider(
        AudiobookStore(db.chapterDao(), db, db.bookmarkDao()),
        repository,
        unused<ContentMapper>(),
        com.lanvivan.core.data.remote.store.AudiobookStore(unused<AudiobookRestApi>()),
        GraphqlAvailabilityChecker(unused<FlagsManager>()),
        ContentRemoteSource(ApolloClient.Builder().serverUrl("http://localhost/").build()),
        AudioAnalytics(),
        object : ContentAccessProvider { override fun clearAccessRestrictions(book: Book) = book },
    )

    /**
     * The audiobook's own progress is track 2 at 30 s, 10 percent, listened at 100. Only the
     * document uuid varies.
     */
    private fun audiobook(documentUuid: String?) = Audiobook(
        uuid = "audio",
        progress = AudioListeningProgress.TrackBased(
            trackSeconds = 30, trackNumber = 2, listenedAt = 100, percent = 10,
            source = AudioProgressSource.SYNC, documentUuid = documentUuid,
        ),
    )

    @Test
    fun fetchTakesTheProgressTheRepositoryKeeps() = runBlocking {
        // The repository answers with a later position, track 5 at 90 s and 40 percent, marked
        // finished.
        val later = ListeningProgress("audio", "doc", ListeningPosition(90, 5, 200), AudioProgressSource.LOCAL_CONSUMPTION, 40)
        val repository = Repository { Result.success(ActualProgress(later, true)) }

        val fetched = provider(repository).fetch(audiobook(documentUuid = "doc"))

        // fetch sends the audiobook's own position as ListeningPosition(30, 2, 100) and then
        // adopts the answer, keeping the document uuid doc.
        assertEquals(listOf(ListeningPosition(30, 2, 100)), repository.synced.map { it.position })
        assertEquals(5, fetched.progress?.trackNumber)
        assertEquals(40, fetched.progress?.percent)
        assertEquals("doc", fetched.progress?.documentUuid)
    }

    @Test
    fun aFailedSyncKeepsTheAudiobooksOwnProgress() = runBlocking {
        val repository = Repository { Result.failure(IllegalStateException("offline")) }

        val fetched = provider(repository).fetch(audiobook(documentUuid = "doc"))

        // After a failed sync, fetch does not throw and the original track 2 and 10 percent
        // remain.
        assertEquals(2, fetched.progress?.trackNumber)
        assertEquals(10, fetched.progress?.percent)
    }

    @Test
    fun withoutADocumentNothingIsSynced() = runBlocking {
        val repository = Repository { error("not asked") }

        val fetched = provider(repository).fetch(audiobook(documentUuid = null))

        // With a null document uuid, syncProgress is never called, the local progress stays, and
        // no card is attached.
        assertEquals(emptyList<ListeningProgress>(), repository.synced)
        assertEquals(2, fetched.progress?.trackNumber)
        assertNull(fetched.card)
    }
}
