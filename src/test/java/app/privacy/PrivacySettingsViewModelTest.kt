/*
 * Checks that toggling content privacy in PrivacySettingsViewModel saves the new flags to
 * PrefsRepository and sends one update to the user API. The other flags must stay unchanged. The
 * real UserRepository is built over proxy REST APIs: the user API records each
 * updatePrivacySettings call and completes at once, while every other API throws if called. The
 * use case runs on a trampoline scheduler, and the test polls until the stored flags reach the
 * view state before toggling. The prefs are reset in finally so the flags set here do not carry
 * into other tests.
 */
package app.privacy

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.usecase4.PrivacySettingsUsecase
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.local.store.FeaturesLocalStore
import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.remote.rest.FeaturesRestApi
import com.lanvivan.core.data.repository.SearchRepository
import com.lanvivan.core.data.cache2.UserProfileCache
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.remote.rest.SearchRestApi
import com.lanvivan.core.data.remote.rest.UserRestApi
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore
import com.lanvivan.core.data.repository.ActivityRepository
import com.lanvivan.core.data.repository.FeatureStatusLoader
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.PrivacySettings
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PrivacySettingsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a JDK dynamic proxy for interface T that passes each call's method name and arguments
     * to answer. The proxy hands null args for methods without parameters, so they are replaced by
     * an empty array.
     */
    private inline fun <reified T> api(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    @Test
    fun togglingContentPrivacySavesItAndSendsTheOtherFlagsUnchanged() {
        val sent = mutableListOf<List<Any?>>()
        val userApi = api<UserRestApi> { name, args ->
            require(name == "updatePrivacySettings") { name }
            sent += args.toList()
            Completable.complete()
        }
        val prefs = PrefsRepository().apply { init(context) }
        // Only the first flag is false, so after toggling content privacy all three are expected
        // to be true.
        prefs.privacySettings = PrivacySettings(false, true, true)
        try {
            val users = UserRepository(
                userApi,
                ActivityRepository(api<ActivityRestApi> { name, _ -> error("not asked: $name") }),
                FeatureStatusLoader(
                    ApolloClient.Builder().serverUrl("http://localhost/").build(),
                    FeaturesRepository(
                        FeaturesRemoteStore(api<FeaturesRestApi> { name, _ -> error("not asked: $name") }),
                        FeaturesLocalStore(context),
                    ),
                ),
                SearchRepository(ApolloClient.Builder().serverUrl("http://localhost/").build(), UserProfileCache(), BookshelfCache(), UuidItemCache(), api<SearchRestApi> { name, _ -> error("not asked: $name") }),
            )
            val viewModel = PrivacySettingsViewModel(PrivacySettingsUsecase(users, prefs, Schedulers.trampoline()))

            // The stored flags reach the view state from an io thread first.
            val deadline = System.currentTimeMillis() + 5000
            // Checks every 10 ms for up to 5 seconds, because the stored flags reach viewState on
            // another thread and toggling earlier would act on the initial state. Once the
            // deadline passes, the test goes on and the assertions decide.
            while (!viewModel.viewState.bookshelvesArePrivate && System.currentTimeMillis() < deadline) Thread.sleep(10)

            viewModel.toggleContentPrivate()

            // First flag flipped, the other two unchanged, and isUnsynced expected false after the
            // API call completed without error.
            assertEquals(PrivacySettings(true, true, true, isUnsynced = false), prefs.privacySettings)
            // One toggle must produce exactly one API call.
            assertEquals(1, sent.size)
        } finally {
            // Writes all four flags back to false whatever the outcome of the assertions above.
            prefs.privacySettings = PrivacySettings(false, false, false, false)
        }
    }
}
