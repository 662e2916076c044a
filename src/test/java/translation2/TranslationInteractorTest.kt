/*
 * Checks that the interactor keeps at most five recent languages, newest first and without
 * repeats, and that the list is written to the stored preferences. A proxy throws on any network
 * method, so the test fails if anything reaches the network. Immediate schedulers run all work on
 * the calling thread.
 */
package translation2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.local.store.LanguagePrefsStore
import com.lanvivan.core.data.remote.rest.TranslationRestApi
import com.lanvivan.core.data.remote.store.TranslationStoreRemote
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.TranslationRepositoryImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TranslationInteractorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun recentLanguagesKeepTheFiveLatestWithoutRepeats() {
        val prefs = PrefsRepository().apply { init(context) }
        // Any call to any method throws, with the method's name as the message.
        val noNetwork = Proxy.newProxyInstance(
            TranslationRestApi::class.java.classLoader, arrayOf(TranslationRestApi::class.java)
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as TranslationRestApi
        val interactor = TranslationInteractor(
            TranslationRepositoryImpl(LanguagePrefsStore(prefs), TranslationStoreRemote(noNetwork)),
            Schedulers.immediate(),
            Schedulers.immediate(),
        )

        // Newest first this gives de, ja, it, es, fr, de, en. Dropping the older "de" leaves de,
        // ja, it, es, fr, en, and the cap of five removes "en".
        listOf("en", "de", "fr", "es", "it", "ja", "de").forEach(interactor::recordRecentLanguage)

        assertEquals(listOf("de", "ja", "it", "es", "fr"), interactor.getRecentLanguages())
        // A new repository instance reads back the same list, so it was saved to storage and not
        // only held in memory.
        assertEquals(listOf("de", "ja", "it", "es", "fr"), PrefsRepository().apply { init(context) }.translationFavouriteLanguages)
    }
}
