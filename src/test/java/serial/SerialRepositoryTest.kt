/*
 * Wires a SerialRepository from proxy fakes. The server answers with one episode, and the local
 * store finds none for the parent. Fetching the episodes must then return the server's episode.
 * Any interface method the test did not answer fails with an error that names the method.
 */
package serial

import androidx.test.core.app.ApplicationProvider
import app.composite.BookDao
import app.composite.TextEpisodeComposite
import app.nullsafety.EncryptedFileManager
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.rest.SerialRestApi
import com.lanvivan.core.data.remote.results.EpisodesResult
import com.lanvivan.core.data.remote.store.BookVariantsRemote
import feature.toggle.AppSettings
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plus.auth.AuthRepository
import uuid.InitUuidToggle

@RunWith(RobolectricTestRunner::class)
class SerialRepositoryTest {

    /**
     * Builds a dynamic proxy for interface T that answers by method name. A method with no
     * arguments gets an empty array instead of null. Proxies also send toString, hashCode and
     * equals to the handler, so those fail too unless answered.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            (byName[m.name] ?: error("not asked: ${m.name}")).invoke(args ?: emptyArray())
        } as T
    }

    @Test
    fun episodesComeFromTheServerWhenNoneAreStoredLocally() {
        // Sets a global toggle that the code under test reads. It is turned off for this test.
        AppSettings.toggle = InitUuidToggle().apply { setEnabled(false) }
        val episode = BookModel(
            uuid = "episode-1", title = "Episode 1", sourceType = "serial_episode", parentUuid = "serial", position = 1,
        )
        // Every episodes request gets a Single of the one-episode result, whatever its arguments.
        val api = fake<SerialRestApi>("getBookEpisodes" to { _ -> Single.just(EpisodesResult(listOf(episode))) })
        // The local lookup by parent returns an empty list, so the repository has to ask the
        // server.
        val noEpisodesStored = fake<BookDao>("getBooksByParentUuid" to { _ -> Single.just(emptyList<TextEpisodeComposite>()) })
        val repository = SerialRepository(
            BookVariantsRemote(api),
            BookStoreLocal(
                fake(), noEpisodesStored, fake(),
                EncryptedFileManager(ApplicationProvider.getApplicationContext(), fake()), fake(),
            ),
            fake<AuthRepository>("fetchToken" to { _ -> null }),
            fake(),
            fake(),
        )

        // blockingGet waits for the Single on the test thread and rethrows its error, for example
        // an unanswered proxy call.
        val episodes = repository.getEpisodesByParentUuid("serial").blockingGet()

        assertEquals(listOf("episode-1"), episodes.map { it.uuid })
    }
}
