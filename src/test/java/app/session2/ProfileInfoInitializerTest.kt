/*
 * Checks that ProfileInfoInitializer connects the global ProfileInfoManager to the session. After
 * `initialize`, a counter update through the manager is written back into the session profile, and
 * the manager's profile and library language come from the session and the stored user context.
 * The session manager is a proxy over a local SessionInfo: `getSessionInfo` returns it and
 * `update` applies the given function to it, so the test reads the result directly. Because
 * ProfileInfoManager is process-wide, three of its static fields are saved by reflection and
 * restored in `finally`.
 */
package app.session2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.usecase3.GetUserContextUsecase
import auth.SessionManager
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.remote.rest.CommonRestApi
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserSettingsRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.LibraryLanguage
import com.lanvivan.core.model.UserContext
import com.lanvivan.core.model.UserProfile
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.schedulers.Schedulers
import storage.DatabasesLocalStore

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileInfoInitializerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A proxy that fails on any call, for collaborators the tested path must not reach.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not used: ${method.name}")
        } as T

    @Test
    fun followedShelfIsCountedInTheSessionProfile() {
        // A `var`, so the proxy's `update` can replace it; the counters start at 2, 4 and 7.
        var session = SessionInfo(
            profile = UserProfile(
                login = "reader",
                counters = UserProfile.Counters(followingBookshelvesCount = 2, followingCount = 4, quotesCount = 7),
            ),
            passportUid = 1L, passportToken = "token", secret = "secret",
        )
        val sessionManager = Proxy.newProxyInstance(
            SessionManager::class.java.classLoader, arrayOf(SessionManager::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getSessionInfo" -> session
                "update" -> {
                    // The proxy receives the update function as an untyped argument, hence the
                    // unchecked cast.
                    @Suppress("UNCHECKED_CAST")
                    session = (args[0] as (SessionInfo) -> SessionInfo)(session)
                    // Gives the `when` branch its value, since `update` has nothing to return.
                    Unit
                }
                else -> error("not used: ${method.name}")
            }
        } as SessionManager
        // Stores a user context whose library language code is "de"; the last assertion reads it
        // back through the manager.
        val prefs = PrefsRepository().apply { init(context) }
        prefs.userContext = UserContext(
            isAudioAvailable = true, isComicsAvailable = true, serverSideSubscriptionCountry = "DE",
            libraryLanguage = LibraryLanguage("Deutsch", "de"), maxPreviewPercent = 10,
            hasAccessToPaidContent = false, hasFamily = false,
        )
        // The immediate scheduler runs the use case's Rx work synchronously on the test thread.
        val getUserContextUsecase = GetUserContextUsecase(
            prefs, UserSettingsRepository(unused<CommonRestApi>(), prefs, unused<DatabasesLocalStore>()), Schedulers.immediate()
        )

        // ProfileInfoManager is one object for all tests: its functions are put back afterwards.
        val fields = listOf("getProfileFunc", "getLibraryLanguageFunc", "updateCountersAction")
            .map { ProfileInfoManager::class.java.getDeclaredField(it).apply { isAccessible = true } }
        // `get(null)` reads each static field's current value, whatever earlier code left there.
        val before = fields.map { it.get(null) }
        try {
            ProfileInfoInitializer(sessionManager, getUserContextUsecase).initialize()
            // Trace: following bookshelves goes 2 + 1 = 3, while following stays 4 and quotes
            // stays 7.
            ProfileInfoManager.updateCounter(ProfileInfoManager.Counters.Kind.FOLLOWING_BOOKSHELVES, 1)

            assertEquals(3, session.profile.counters.followingBookshelvesCount)
            assertEquals(4, session.profile.counters.followingCount)
            assertEquals(7, session.profile.counters.quotesCount)
            // The manager's profile must equal the updated session's profile.
            assertEquals(session.profile, ProfileInfoManager.profile)
            assertEquals("de", ProfileInfoManager.libraryLanguage.code)
        } finally {
            // Runs even when an assertion fails, so later tests see the saved functions.
            fields.zip(before).forEach { (field, value) -> field.set(null, value) }
        }
    }
}
